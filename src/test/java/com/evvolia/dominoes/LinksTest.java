/*
 * Checks the activity's handling of link, reward, toast, version, pause and touch messages. Each
 * link message is sent, and the data of the next started activity is compared with the expected
 * address. The reward helper waits for the result, since it can arrive after send returns.
 */
package com.evvolia.dominoes;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.WindowManager;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import servers.StubServers;

public class LinksTest extends EngineTest {
	private List<String> reward(String uuid) throws InterruptedException {
		// Counts the earlier results, so the wait ends on the first new doneIntMessage, or after
		// 1000 waits of 10 ms, about ten seconds.
		int count = calls("doneIntMessage").size();
		Dominoes.mStrUUID = uuid;
		send(Dominoes.MSG_REWARD, 0);
		for (int wait = 0; calls("doneIntMessage").size() == count && wait < 1000; wait++)
			Thread.sleep(10);
		return calls("doneIntMessage");
	}

	@Test
	public void rewardOnceElseMinusOne() throws Exception {
		launch("");
		// The server holds a reward of 500 for uuid-7, so the first claim must give 500 and the
		// second -1; with the server stopped, even a newly registered uuid-8 gives -1.
		StubServers.register("uuid-7", 500);
		reward("uuid-7");
		reward("uuid-7");
		StubServers.stop();
		StubServers.register("uuid-8", 300);
		assertEquals(asList("doneIntMessage 119 500 0 0", "doneIntMessage 119 -1 0 0", "doneIntMessage 119 -1 0 0"), reward("uuid-8"));
	}

	private String link(int what) {
		send(what, 0);
		// getNextStartedActivity removes the intent from the queue, so each call sees the next
		// link.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void links() {
		launch("");
		send(Dominoes.MSG_SHARE_LINK, 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Sharing opens a chooser, and the text actually shared is inside the wrapped intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.evvolia.dominoes", share.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(link(Dominoes.MSG_FACEBOOK_LINK).startsWith("fb://"));
		assertEquals("https://www.youtube.com/@example", link(Dominoes.MSG_YOUTUBE_LINK));
		// No store package is installed yet, so the developer link is the web page; installing the
		// store package below switches it to the market scheme, as callShop checks.
		assertTrue(link(Dominoes.MSG_GMOBIRIXLINK).startsWith("https://play.google.com/store/apps/dev?id="));
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(activity.getPackageManager()).installPackage(store);
		assertTrue(link(Dominoes.MSG_GMOBIRIXLINK).startsWith("market://dev?id="));
		assertEquals("https://support.example/hc/en-us", link(Dominoes.MSG_HELP_LINK));
		// The help link carries the language: the default gives en-us and ko gives ko.
		activity.strLanguage = "ko";
		assertEquals("https://support.example/hc/ko", link(Dominoes.MSG_HELP_LINK));
		assertEquals("https://en.wikipedia.org/wiki/Dominoes", link(Dominoes.MSG_INFO_LINK));
		assertEquals("market://details?id=com.evvolia.dominoes", link(Dominoes.MSG_REVIEW));
		activity.mstrPid = "com.evvolia.sample1";
		// The more-games link uses whatever package mstrPid holds.
		assertEquals("market://details?id=com.evvolia.sample1", link(Dominoes.MSG_MOREGAME));
	}

	@Test
	public void toastAndVersion() {
		launch("");
		activity.mStrToast = "Gold +300";
		send(Dominoes.MSG_TOAST, 0);
		assertEquals("Gold +300", ShadowToast.getTextOfLatestToast());
		send(Dominoes.MSG_VERSION, 0);
		// Two doneVerCode calls are expected in all, though the test sends only one version
		// message.
		assertEquals(asList("doneVerCode 1 1.0", "doneVerCode 1 1.0"), calls("doneVerCode"));
	}

	@Test
	public void pauseResumeAndMultiTouch() {
		launch("");
		controller.pause();
		// Pausing tells the engine and clears the keep-screen-on flag, and resuming sets it again.
		assertEquals(asList("doneAppPause true"), calls("doneAppPause"));
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		controller.resume();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		boolean[] touched = {false};
		activity.getGLSurfaceView().setOnTouchListener((view, event) -> touched[0] = true);
		MotionEvent.PointerProperties[] pointers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		pointers[1].id = 1;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		// A two-pointer move must be consumed by the activity without reaching the GL view's touch
		// listener, while a one-pointer down does reach it.
		assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0)));
		assertFalse(touched[0]);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(touched[0]);
	}
}
