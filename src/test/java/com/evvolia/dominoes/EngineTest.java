/*
 * Base class for the activity tests under Robolectric. Before each test it starts StubServers,
 * empties BillingClient's catalogue and owned purchases, clears paying and signs out; after each
 * test it closes the activity and stops the servers. launch always closes the previous activity
 * first. A test can therefore restart the app several times, and each start sees the preferences
 * and billing state the last one left.
 */
package com.evvolia.dominoes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.NativeEngine;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import servers.StubServers;

@RunWith(RobolectricTestRunner.class)
public abstract class EngineTest {
	ActivityController<Dominoes> controller;
	Dominoes activity;

	@Before
	public void startServers() throws Exception {
		StubServers.start();
		BillingClient.catalogue.clear();
		BillingClient.owned.clear();
		BillingClient.paying = false;
		GoogleSignIn.getClient(null, null).signOut();
	}

	@After
	public void finish() {
		close();
		StubServers.stop();
	}

	// starts Dominoes as Android does, with the network country given
	Dominoes launch(String networkCountry) {
		// Closing first and resetting shown dialogs means later dialog checks see only this
		// start's dialogs.
		close();
		ShadowDialog.reset();
		controller = Robolectric.buildActivity(Dominoes.class);
		// Set on the built activity before setup, so start-up code already reads this network
		// country.
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(networkCountry);
		activity = controller.setup().get();
		return activity;
	}

	void close() {
		if (controller != null)
			controller.pause().stop().destroy();
		controller = null;
	}

	void send(int what, int arg1) {
		// Sent through the activity's own handler, then the main looper is drained, so the
		// handler's work is done when send returns.
		activity.mHandler.sendMessage(Message.obtain(activity.mHandler, what, arg1, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the engine calls of that name, as "name args"
	static List<String> calls(String name) {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativeEngine.TAG))
			if (item.msg.equals(name) || item.msg.startsWith(name + " "))
				calls.add(item.msg);
		return calls;
	}
}
