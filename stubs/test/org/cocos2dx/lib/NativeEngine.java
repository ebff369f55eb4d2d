// Stand-in for the engine's native side of Dominoes (the C++ game is not here): a Robolectric shadow
// that logs every done* call as "name args" under the tag "engine".
package org.cocos2dx.lib;

import android.util.Log;
import com.evvolia.dominoes.Dominoes;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Replaces the done* methods of Dominoes only under Robolectric, and extends ShadowActivity so the
 * rest of the Activity keeps its usual shadowing.
 */
@Implements(Dominoes.class)
public class NativeEngine extends ShadowActivity {
	public static final String TAG = "engine";

	/**
	 * Each call becomes one log line such as "donePutCard 3 4"; byte arrays print their elements,
	 * e.g. "doneGooPlayMessage [1, 2]", where plain appending would print only the array's
	 * identity.
	 */
	private static void call(String name, Object... args) {
		StringBuilder line = new StringBuilder(name);
		for (Object arg : args)
			line.append(' ').append(arg instanceof byte[] ? Arrays.toString((byte[]) arg) : arg);
		Log.i(TAG, line.toString());
	}

	@Implementation public static void doneDrawcard(int nIndex) { call("doneDrawcard", nIndex); }
	@Implementation public static void donePutCard(int x, int y) { call("donePutCard", x, y); }
	@Implementation public static void doneCardArray(String Strarr, boolean bFirst) { call("doneCardArray", Strarr, bFirst); }
	@Implementation public static void doneIntMessage(byte code, int x, int y, int z) { call("doneIntMessage", code, x, y, z); }
	@Implementation public static void doneLanguageCode(int kind) { call("doneLanguageCode", kind); }
	@Implementation public static void doneGooglePlayNation(String strNation) { call("doneGooglePlayNation", strNation); }
	@Implementation public static void doneGooglePlayerId(String strPid) { call("doneGooglePlayerId", strPid); }
	@Implementation public static void doneGameEnd(int nKind) { call("doneGameEnd", nKind); }
	@Implementation public static void doneOppNationMessage(String strNation) { call("doneOppNationMessage", strNation); }
	@Implementation public static void doneOppNameMessage(String strName) { call("doneOppNameMessage", strName); }
	@Implementation public static void doneVerCode(int verCode, String verName) { call("doneVerCode", verCode, verName); }
	@Implementation public static void doneIsConnect(boolean isConnect) { call("doneIsConnect", isConnect); }
	@Implementation public static void doneMultiEXIT() { call("doneMultiEXIT"); }
	@Implementation public static void doneMatchingFail() { call("doneMatchingFail"); }
	@Implementation public static void doneAppPause(boolean isPause) { call("doneAppPause", isPause); }
	@Implementation public static void doneGooPlayMessage(byte gooCode[]) { call("doneGooPlayMessage", gooCode); }
	@Implementation public static void doneFirstAfter(int nOldKind, String strFirst) { call("doneFirstAfter", nOldKind, strFirst); }
	@Implementation public static void doneCardBlock() { call("doneCardBlock"); }
	@Implementation public static void doneInappList(String prices) { call("doneInappList", prices); }
}
