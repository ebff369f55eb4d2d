/*
 * Checks the start-up dialogs and the more-games download. The consent dialog appears for a
 * European locale or network country, and only until it is answered. The terms dialog returns
 * until it is accepted, and declining finishes the activity. The saved games list leaves out this
 * app and is not written while the server is down.
 */
package com.evvolia.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import com.evvolia.utils.MoreManager;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import servers.StubServers;

public class ConsentTest extends EngineTest {
	// the start's dialog with that message, or null
	private AlertDialog dialog(int message) {
		// Only dialogs still showing whose text equals the string resource match.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && activity.getString(message).equals(shadowOf((AlertDialog) dialog).getMessage().toString()))
				return (AlertDialog) dialog;
		return null;
	}

	private void click(int message, int button) {
		dialog(message).getButton(button).performClick();
		// Runs the work the click posted to the main looper before the next check.
		idle();
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void consentAskedOnceInTheEea() {
		launch("");
		click(R.string.gdpr_message, DialogInterface.BUTTON_NEGATIVE);
		// The default here is true, so reading false proves that the decline stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("gdpr_personalized_ads", true));
		launch("");
		assertEquals(null, dialog(R.string.gdpr_message));

		// The locale is no longer European and the stored answers are cleared, so only the network
		// country can bring the dialog back, as the fr launch shows.
		Locale.setDefault(Locale.US);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
		launch("");
		assertEquals(null, dialog(R.string.gdpr_message));
		launch("fr");
		assertTrue(dialog(R.string.gdpr_message) != null);
	}

	@Test
	public void agreementAskedUntilAgreedAndDeclineCloses() {
		launch("");
		click(R.string.agree_message, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		launch("");
		click(R.string.agree_message, DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.isFinishing());
		launch("");
		assertEquals(null, dialog(R.string.agree_message));
	}

	private void startAndLoadMoreGames() throws InterruptedException {
		launch("");
		// Joins the download thread by the name MoreManager gives it, so the file is complete or
		// known absent before it is read.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("MoreManager"))
				thread.join();
	}

	@Test
	public void moreGamesListSavedWithoutThisApp() throws Exception {
		startAndLoadMoreGames();
		File list = new File(activity.getFilesDir(), MoreManager.LIST_FILE);
		JSONArray games = new JSONArray(new String(Files.readAllBytes(list.toPath()), "UTF-8"));
		// Exactly one game is expected, with this app's own package left out.
		assertEquals(1, games.length());
		assertEquals("com.evvolia.sample1", games.getJSONObject(0).getString("AOS_PACKAGE"));
		assertTrue(games.getJSONObject(0).getString("IMAGE").endsWith("sample1.webp"));

		list.delete();
		// With the server stopped the download fails, so the deleted file must not be written
		// again.
		StubServers.stop();
		startAndLoadMoreGames();
		assertFalse(list.exists());
	}
}
