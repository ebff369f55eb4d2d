/*
 * Boots the app through the test base's launch and checks the done* calls it makes into the
 * engine: the version, the store nation and the language code. It also checks that
 * PaymentManager.bInitialized is set and that the activity's mGoogleSignInClient and moreManager
 * exist. The second test repeats the launch under several default locales and compares the
 * recorded calls in order.
 */
package com.evvolia.dominoes;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evvolia.payment.PaymentManager;
import java.util.Locale;
import org.junit.Test;

public class StartTest extends EngineTest {
	@Test
	public void start() {
		launch("");
		assertEquals(singletonList("doneVerCode 1 1.0"), calls("doneVerCode"));
		assertEquals(singletonList("doneGooglePlayNation none"), calls("doneGooglePlayNation"));
		assertEquals(singletonList("doneLanguageCode 0"), calls("doneLanguageCode"));
		assertTrue(PaymentManager.bInitialized);
		assertNotNull(activity.mGoogleSignInClient);
		assertNotNull(activity.moreManager);
	}

	@Test
	public void languageAndCountry() {
		Locale before = Locale.getDefault();
		try {
			for (Locale locale : asList(Locale.KOREA, Locale.JAPAN, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.FRANCE, new Locale("xx")))
			{
				Locale.setDefault(locale);
				launch(locale.getCountry().toLowerCase(Locale.ROOT));
			}
		} finally {
			// The default locale is JVM-wide, so it is put back even when a launch throws;
			// otherwise later tests would run under the last locale of the loop.
			Locale.setDefault(before);
		}
		// There is one entry per launch, in loop order. new Locale("xx") has no country, so it
		// expects the same none and 0 as start().
		assertEquals(asList("doneLanguageCode 1", "doneLanguageCode 2", "doneLanguageCode 9", "doneLanguageCode 3", "doneLanguageCode 8", "doneLanguageCode 0"), calls("doneLanguageCode"));
		assertEquals(asList("doneGooglePlayNation kr", "doneGooglePlayNation jp", "doneGooglePlayNation cn", "doneGooglePlayNation tw", "doneGooglePlayNation fr", "doneGooglePlayNation none"), calls("doneGooglePlayNation"));
	}
}
