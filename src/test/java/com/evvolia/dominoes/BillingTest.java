/*
 * Checks billing through the activity, with prices set in BillingClient.catalogue. The price list
 * reaches the engine only when all six items have a price. A charge message grants gold only while
 * paying is set. An owned purchase is granted once across two starts, and closing the activity
 * clears PaymentManager.bInitialized.
 */
package com.evvolia.dominoes;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.evvolia.payment.PaymentManager;
import org.junit.Test;

public class BillingTest extends EngineTest {
	private static final String[] PRICES = {"$0.99", "$1.99", "$2.99", "$4.99", "$9.99", "$19.99"};

	/**
	 * Prices the first count item codes in order, so 5 leaves the sixth item without a price.
	 */
	private void catalogue(int count) {
		for (int i = 0; i < count; i++)
			BillingClient.catalogue.put(Dominoes.ITEM_CODE[i], PRICES[i]);
	}

	@Test
	public void priceListOnlyWhenAllSixHaveAPrice() {
		catalogue(5);
		launch("");
		assertEquals(emptyList(), calls("doneInappList"));

		catalogue(6);
		launch("");
		assertEquals(singletonList("doneInappList $0.99|$1.99|$2.99|$4.99|$9.99|$19.99"), calls("doneInappList"));
	}

	@Test
	public void buyGoldWhenPaidOnly() {
		catalogue(6);
		launch("");
		send(Dominoes.MSG_CHARGE, 2);
		assertEquals(emptyList(), calls("doneIntMessage"));

		BillingClient.paying = true;
		send(Dominoes.MSG_CHARGE, 2);
		assertEquals(singletonList("doneIntMessage 122 2 0 0"), calls("doneIntMessage"));
		// The bought item must be consumed, leaving nothing in owned.
		assertEquals(emptyList(), BillingClient.owned);
	}

	@Test
	public void ownedPurchaseIsRestoredOnce() {
		BillingClient.owned.add(new Purchase("dominoes_gold_50000", "token-owned"));
		launch("");
		launch("");
		// A single grant across two launches: the first start consumes the owned purchase, so the
		// second finds nothing to restore.
		assertEquals(singletonList("doneIntMessage 122 4 0 0"), calls("doneIntMessage"));
	}

	@Test
	public void destroyEndsBilling() {
		launch("");
		assertTrue(PaymentManager.bInitialized);
		close();
		assertFalse(PaymentManager.bInitialized);
	}
}
