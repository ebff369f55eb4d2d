/*
 * Checks Google Play Games sign-in through the activity's messages. Each test sends a message,
 * answers the sign-in screen with an account or a cancel, then compares the engine calls and the
 * client state. A login message while connected signs out. Leaderboard and achievement screens go
 * through sign-in first when needed. A reconnect-required result signs out, and achievement and
 * leaderboard messages reach their clients in order.
 */
package com.evvolia.dominoes;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends EngineTest {
	/**
	 * The single engine call expected after each successful sign-in: an array whose first two
	 * values are 103 and 4 and whose others are all zero.
	 */
	private static final String CONNECTED = "doneGooPlayMessage [103, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]";

	// the user's answer on the sign-in screen just started: an account, or none when cancelled
	private void answerSignIn(String accountId) {
		// Makes sure the activity just started really is the sign-in screen before answering it.
		Intent signIn = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());
		// A cancel returns no data with RESULT_CANCELED; an account returns its ID with RESULT_OK.
		Intent answer = accountId == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, accountId);
		shadowOf(activity).receiveResult(signIn, accountId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
		idle();
	}

	@Test
	public void signInAndOut() {
		launch("");
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		answerSignIn("player-1");
		assertTrue(activity.isConnected);
		assertEquals(singletonList(CONNECTED), calls("doneGooPlayMessage"));

		// A second login message while connected signs out: the engine hears doneIsConnect false
		// and no account stays signed in.
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		assertFalse(activity.isConnected);
		assertEquals(singletonList("doneIsConnect false"), calls("doneIsConnect"));
		assertNull(GoogleSignIn.getLastSignedInAccount(activity));
	}

	@Test
	public void cancelledSignInShowsError() {
		launch("");
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		answerSignIn(null);
		assertFalse(activity.isConnected);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The cancel is shown to the user in a dialog, as the status code followed by its text.
		assertEquals("12501: Sign-in was cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void silentSignInOnResume() {
		launch("");
		assertFalse(activity.isConnected);
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		answerSignIn("player-1");

		// A new start while the account is still signed in connects without the sign-in screen,
		// giving the second CONNECTED call.
		launch("");
		assertTrue(activity.isConnected);
		assertEquals(asList(CONNECTED, CONNECTED), calls("doneGooPlayMessage"));
	}

	@Test
	public void screensWhenConnectedElseAfterSignIn() {
		launch("");
		// Not yet connected, so the leaderboard message opens sign-in first, and the leaderboard
		// screen starts only after the account comes back.
		send(Dominoes.MSG_LEADERBOARD_VIEW, 0);
		answerSignIn("player-1");
		assertEquals(LeaderboardsClient.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());

		// Already connected, so the achievement screen starts at once.
		send(Dominoes.MSG_ACHIEVEMENT_VIEW, 0);
		assertEquals(AchievementsClient.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void reconnectRequiredResultSignsOut() {
		launch("");
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		answerSignIn("player-1");
		send(Dominoes.MSG_ACHIEVEMENT_VIEW, 0);
		// The screen's reconnect-required result must drop the connection just as a full sign-out
		// would.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Dominoes.RESULT_RECONNECT_REQUIRED, null);
		assertFalse(activity.isConnected);
		assertNull(GoogleSignIn.getLastSignedInAccount(activity));
		assertTrue(calls("doneIsConnect").contains("doneIsConnect false"));
	}

	@Test
	public void achievementsAndScores() {
		launch("");
		send(Dominoes.MSG_GOOGLELOGIN, 0);
		answerSignIn("player-1");
		List<String> expected = new ArrayList<>();
		int[] ids = {R.string.achievement_First_steps_of_Domino, R.string.achievement_With_friends, R.string.achievement_High_Scoring_Game,
				R.string.achievement_Domino_King, R.string.achievement_Draw_Master, R.string.achievement_Block_Master,
				R.string.achievement_All_Five_Master, R.string.achievement_Battle_Mode_Pro, R.string.achievement_Battle_Mode_Master};
		for (int i = 0; i < ids.length; i++) {
			// Index i in arg1 unlocks the i-th achievement of this list, and the client must
			// record them in the same order.
			send(Dominoes.MSG_ACHIEVEMENTS_RECODE, i);
			expected.add(activity.getString(ids[i]));
		}
		assertEquals(expected, new ArrayList<>(activity.mAchievementsClient.unlocked));

		// Each leaderboard message carries its score in arg1, which must be submitted as a long
		// under that board's ID.
		send(Dominoes.MSG_LEADERBOARD_GOLDS, 12000);
		send(Dominoes.MSG_LEADERBOARD_BATTLE_WINS, 7);
		send(Dominoes.MSG_LEADERBOARD_VSCOM_RANKING, 3);
		Map<String, Long> scores = new HashMap<>();
		scores.put(activity.getString(R.string.LEADERBOARD_GOLDS), 12000L);
		scores.put(activity.getString(R.string.LEADERBOARD_BATTLE_WINS), 7L);
		scores.put(activity.getString(R.string.LEADERBOARD_VSCOM_RANKING), 3L);
		assertEquals(scores, activity.mLeaderboardsClient.scores);
	}
}
