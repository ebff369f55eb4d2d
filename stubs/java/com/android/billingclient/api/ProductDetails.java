// Stand-in for Play Billing's ProductDetails: id, type and a one-time offer's formatted price.
package com.android.billingclient.api;

public final class ProductDetails {
	private final String productId;
	private final String productType;
	private final OneTimePurchaseOfferDetails offer = new OneTimePurchaseOfferDetails();

	ProductDetails(String productId, String productType, String formattedPrice) {
		this.productId = productId;
		this.productType = productType;
		offer.formattedPrice = formattedPrice;
	}

	public String getProductId() { return productId; }
	public String getProductType() { return productType; }
	/**
	 * Never null here; the library gives null for products without a one-time offer.
	 */
	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return offer; }

	public static final class OneTimePurchaseOfferDetails {
		private String formattedPrice;
		public String getFormattedPrice() { return formattedPrice; }
	}
}
