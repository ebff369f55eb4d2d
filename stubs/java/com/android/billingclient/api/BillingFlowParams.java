// Stand-in for Play Billing's BillingFlowParams: the products to buy.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
	final List<ProductDetailsParams> items;

	private BillingFlowParams(List<ProductDetailsParams> items) {
		this.items = items;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		private List<ProductDetailsParams> items;

		public Builder setProductDetailsParamsList(List<ProductDetailsParams> items) {
			this.items = items;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(items);
		}
	}

	public static final class ProductDetailsParams {
		final ProductDetails productDetails;

		private ProductDetailsParams(ProductDetails productDetails) {
			this.productDetails = productDetails;
		}

		public static Builder newBuilder() {
			return new Builder();
		}

		public static final class Builder {
			private ProductDetails productDetails;

			public Builder setProductDetails(ProductDetails productDetails) {
				this.productDetails = productDetails;
				return this;
			}

			public ProductDetailsParams build() {
				return new ProductDetailsParams(productDetails);
			}
		}
	}
}
