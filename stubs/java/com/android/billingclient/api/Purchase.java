// Stand-in for Play Billing's Purchase: one product, a token, purchased.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
	public static final class PurchaseState {
		public static final int PURCHASED = 1;
	}

	private final String productId;
	private final String purchaseToken;

	public Purchase(String productId, String purchaseToken) {
		this.productId = productId;
		this.purchaseToken = purchaseToken;
	}

	public List<String> getProducts() { return Collections.singletonList(productId); }
	public String getPurchaseToken() { return purchaseToken; }
	/**
	 * Always PURCHASED; the library can also report PENDING.
	 */
	public int getPurchaseState() { return PurchaseState.PURCHASED; }
}
