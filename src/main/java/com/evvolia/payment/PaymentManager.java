/*
 * Wraps the Play Billing client for one-time products that are consumed as soon as they are
 * bought. Callers get one shared instance from getInstance, and initialize must run before any
 * other call because it builds the client and stores the listeners. Product IDs set by
 * resetmSkuIdList are queried by getSkuDetailsAsync, whose answer fills the cache that purchase
 * reads. A purchase in the purchased state is always consumed, whether it comes from a new flow or
 * from queryPurchases, and only a successful consume reports onSuccess. destroy ends the
 * connection and drops the shared instance.
 */
package com.evvolia.payment;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager implements PurchasesUpdatedListener {

	private static PaymentManager instance;
	/**
	 * Static, so other code can read it without an instance; initialize sets it and destroy clears
	 * it.
	 */
	public static boolean bInitialized = false;

	private final Context mContext;
	private BillingClient mBillingClient;
	private ProductDetailsResponseListener mProductDetailsListener;
	private PurchaseListener mPurchaseListener;
	private List<String> mSkuIdList = new ArrayList<>();
	/**
	 * Filled only by a successful details query and keyed by product ID, so a repeated query
	 * replaces entries for the same ID.
	 */
	private final Map<String, ProductDetails> mProductDetails = new HashMap<>();

	private PaymentManager(Context context) {
		mContext = context;
	}

	/**
	 * The context from the first call is the one kept; later calls return that same instance
	 * whatever context they pass, until destroy clears it.
	 */
	public static synchronized PaymentManager getInstance(Context context) {
		if (instance == null)
			instance = new PaymentManager(context);
		return instance;
	}

	public void initialize(BillingClientStateListener stateListener, ProductDetailsResponseListener productDetailsListener, PurchaseListener purchaseListener) {
		mProductDetailsListener = productDetailsListener;
		mPurchaseListener = purchaseListener;
		// The manager is its own purchases-updated listener, so the outcome of every launched flow
		// arrives in onPurchasesUpdated.
		mBillingClient = BillingClient.newBuilder(mContext).setListener(this).enablePendingPurchases().build();
		// Set before the connection result is known, so it means the client was built, not that it
		// is connected.
		bInitialized = true;
		mBillingClient.startConnection(stateListener);
	}

	public void resetmSkuIdList(List<String> skuIdList) {
		// Copies the list, so later changes to the caller's list do not change what the next query
		// asks for.
		mSkuIdList = new ArrayList<>(skuIdList);
	}

	public void getSkuDetailsAsync() {
		List<QueryProductDetailsParams.Product> products = new ArrayList<>();
		for (String id : mSkuIdList)
			products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(BillingClient.ProductType.INAPP).build());

		mBillingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (billingResult, list) -> {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
				for (ProductDetails details : list)
					mProductDetails.put(details.getProductId(), details);
			}
			// The listener hears every answer, failures and a null list included, and hears it
			// after the cache is updated.
			mProductDetailsListener.onProductDetailsResponse(billingResult, list);
		});
	}

	/**
	 * Restores owned purchases: each one still in the purchased state is consumed and then
	 * reported like a new purchase. Pending ones are left alone, and a failed query reports
	 * nothing.
	 */
	public void queryPurchases() {
		mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, purchases) -> {
			if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				return;
			for (Purchase purchase : purchases) {
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
					consume(purchase);
			}
		});
	}

	public void purchase(String productId) {
		ProductDetails details = mProductDetails.get(productId);
		// No cached details, for example because the details query has not answered or the ID was
		// not in the list, fails without opening the flow.
		if (details == null) {
			mPurchaseListener.onFail();
			return;
		}

		BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
				BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())).build();
		// The context kept by getInstance must be an Activity here.
		BillingResult result = mBillingClient.launchBillingFlow((Activity) mContext, params);
		// Only a failure to launch is reported here; the user's outcome comes later through
		// onPurchasesUpdated.
		if (result.getResponseCode() != BillingClient.BillingResponseCode.OK)
			mPurchaseListener.onFail();
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// A cancelled or failed flow, or a null list, gives a single onFail.
		if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
			mPurchaseListener.onFail();
			return;
		}
		for (Purchase purchase : purchases) {
			// A purchase in any other state, such as pending, is not consumed and counts as a
			// failure.
			if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
				consume(purchase);
			else
				mPurchaseListener.onFail();
		}
	}

	// Gold is consumable: a purchase is delivered once it is consumed.
	private void consume(final Purchase purchase) {
		ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		mBillingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
				mPurchaseListener.onSuccess(purchase);
			else
				mPurchaseListener.onFail();
		});
	}

	/**
	 * After this, getInstance builds a fresh manager, which needs initialize again before use.
	 */
	public void destroy() {
		if (mBillingClient != null)
			mBillingClient.endConnection();
		bInitialized = false;
		instance = null;
	}
}
