// Stand-in for Play Billing's BillingClient (not reachable here): connects at once and answers unpaid.
// Its catalogue and the switch that makes purchases pay are set only by a test's own call;
// owned purchases belong to the user, so they outlive a client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
	public static final Map<String, String> catalogue = new HashMap<>();
	public static final List<Purchase> owned = new ArrayList<>();
	public static boolean paying = false;
	private static int tokens = 0;

	public static final class BillingResponseCode {
		public static final int SERVICE_DISCONNECTED = -1;
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_NOT_OWNED = 8;
	}

	public static final class ProductType {
		public static final String INAPP = "inapp";
	}

	private final PurchasesUpdatedListener listener;
	private boolean connected = false;

	private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

	public static Builder newBuilder(Context context) { return new Builder(); }

	public static final class Builder {
		private PurchasesUpdatedListener listener;
		public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
		public Builder enablePendingPurchases() { return this; }
		public BillingClient build() { return new BillingClient(listener); }
	}

	/**
	 * Answers OK at once on the calling thread, whereas the library binds to the Play service and
	 * reports setup later.
	 */
	public void startConnection(BillingClientStateListener stateListener) {
		connected = true;
		stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void endConnection() { connected = false; }

	private BillingResult result() { return new BillingResult(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED); }

	public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
		List<ProductDetails> list = new ArrayList<>();
		for (QueryProductDetailsParams.Product product : params.products)
			if (connected && catalogue.containsKey(product.productId))
				list.add(new ProductDetails(product.productId, product.productType, catalogue.get(product.productId)));
		detailsListener.onProductDetailsResponse(result(), list);
	}

	/**
	 * No purchase screen opens, unlike the library: the result goes straight to the listener,
	 * USER_CANCELED with a null list while paying is false.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!connected)
			return result();
		if (!paying) {
			listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
			return result();
		}
		List<Purchase> purchases = new ArrayList<>();
		for (BillingFlowParams.ProductDetailsParams item : params.items)
			purchases.add(new Purchase(item.productDetails.getProductId(), "token-" + ++tokens));
		owned.addAll(purchases);
		listener.onPurchasesUpdated(result(), purchases);
		return result();
	}

	/**
	 * Ignores the product type in params, unlike the library.
	 */
	public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
		purchasesListener.onQueryPurchasesResponse(result(), connected ? new ArrayList<>(owned) : new ArrayList<>());
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
		boolean found = connected && owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
		consumeListener.onConsumeResponse(new BillingResult(found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
	}
}
