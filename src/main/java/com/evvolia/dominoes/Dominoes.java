/*
 * Hosts the Cocos2d-x game activity and links it to Android services. Requests arrive as Message
 * codes on InnerHandler. Results go back to native code through the static done* methods. onCreate
 * wires things in order: it sets mAct, reports version and locale codes, starts billing with
 * listeners that forward prices and purchases, and builds the sign-in client that onResume uses
 * for silent sign-in. Sign-in results pass through onConnected or onDisconnected into
 * onSignInSucceeded or onSignInFailed, which update isConnected and replay any action parked in
 * mSigninNextAction[0].
 */
package com.evvolia.dominoes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvolia.moregames.callShop;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.plugins.FacebookPage;
import com.evvolia.plugins.Share;
import com.evvolia.plugins.YoutubePage;
import com.evvolia.utils.Admob;
import com.evvolia.utils.AgreeManager;
import com.evvolia.utils.GdprManager;
import com.evvolia.utils.MoreManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Static methods and the handler reach the live instance through the static mAct instead of an
 * instance reference.
 */
public class Dominoes extends Cocos2dxActivity {

	public String TAG = "cocos2d-x debug info";
    public static final boolean DEBUG_ON = false;  
    
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 3;

    /**
     * Clears the signed-in state locally at once. signOut() only starts an asynchronous sign-out
     * and returns early when no account is cached, so isConnected, the native connection flag and
     * any pending post-sign-in action are reset here without waiting for it.
     */
    void mySignOut(){
        signOut();
		mAct.isConnected = false;
		Dominoes.doneIsConnect(false);
		mSigninNextAction[0] = 0;
    }

    public AchievementsClient mAchievementsClient;
    public LeaderboardsClient mLeaderboardsClient;
    public EventsClient mEventsClient;
    public PlayersClient mPlayersClient;

    /**
     * Created during field initialization, so it exists before onCreate runs. It holds the
     * activity weakly, but most branches reach the activity through the static mAct.
     */
    public InnerHandler mHandler = new InnerHandler(this);
    /**
     * Request code for the achievements and leaderboards screens. onActivityResult uses it to
     * dismiss the wait dialog, and to sign out when the screen reports that a reconnect is needed.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Request code for the interactive sign-in intent; onActivityResult turns its result into an
     * account.
     */
    private static final int RC_SIGN_IN = 9001;
    
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
	private static final String MY_MIDAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
	private static final String MY_INTERAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";
	private static final int RC_SAVE_SNAPSHOT = 9004;
	private static final int RC_LOAD_SNAPSHOT = 9005;
	static final int REQ_ACHIEVEMENT = 10001;
	static final int REQ_LEADERBOARD = 10002;
	static final int RC_REQUEST = 10003;
	/**
	 * Shares the value 10001 with REQ_ACHIEVEMENT. This constant is only compared with result
	 * codes and REQ_ACHIEVEMENT only with request codes, so the two are never tested against the
	 * same value.
	 */
	static final int RESULT_RECONNECT_REQUIRED = 10001;

	/**
	 * Values of Message.what handled by InnerHandler. A code with no branch in its if-chain is
	 * ignored.
	 */
	public static final int MSG_VIDEOAD = 85;
	public static final int MSG_FULLAD = 84;
	public static final int MSG_HIDEMIDAD = 83;
	public static final int MSG_SHOWMIDAD = 82;
	public static final int MSG_HIDEBANDAD = 81;
	public static final int MSG_SHOWBANDAD = 80;
	public static final int MSG_CRTSCENEKIND = 79;
	public static final int MSG_REWARD = 120;
	public static final int MSG_MULTICANCEL = 124;
	public static final int MSG_INFO_LINK = 123;
	public static final int MSG_ACHIEVEMENTS_RECODE = 122;
	public static final int MSG_WAITDIALOG = 121;
	public static final int MSG_VERSIONNAME = 119;
	public static final int MSG_VERSION = 118;
	public static final int MSG_GMOBIRIXLINK = 117;
	public static final int MSG_SAVEDGAME_LOAD = 116;
	public static final int MSG_SAVEDGAME_SAVE = 115;
	public static final int MSG_SHARE_LINK = 114;
	public static final int MSG_INVITATION_VIEW = 113;
	public static final int MSG_INVITEFRIEND_VIEW = 112;
	public static final int MSG_HELP_LINK = 111;
	public static final int MSG_PING = 110;
	public static final int MSG_MULTIGAME = 109;
	public static final int MSG_LEADERBOARD_VIEW = 108;
	public static final int MSG_ACHIEVEMENT_VIEW = 107;
	public static final int MSG_REVIEW = 106;
	public static final int MSG_NATIONINFO = 105;
	public static final int MSG_GOOGLELOGIN = 104;
	public static final int MSG_MOREGAME = 103;
	public static final int MSG_YOUTUBE_LINK = 102;
	public static final int MSG_FACEBOOK_LINK = 101;
	public static final int MSG_EXIT = 201;
	public static final int MSG_CARDNUMBER = 202;
	public static final int MSG_PUTCARD = 203;
	public static final int MSG_DRAWCARD = 204;
	public static final int MSG_GAMEEND = 205;
	public static final int MSG_MULTIRETRY = 206;
	public static final int MSG_CARDBLOCK = 207;
	
	public static final int MSG_TOAST = 90;
	public static final int MSG_CHARGE = 50;
	
	public static final int MSG_LEADERBOARD_GOLDS = 301;
	public static final int MSG_LEADERBOARD_BATTLE_WINS = 302;
	public static final int MSG_LEADERBOARD_VSCOM_RANKING = 303;
	
	public static final int MSG_PROTECTADBRIX = 310;
	
	/**
	 * Values carried in msg.arg1 of MSG_ACHIEVEMENTS_RECODE. Each selects the string resource that
	 * holds the achievement id to unlock. An index outside 0..8 matches no case and unlocks
	 * nothing.
	 */
	public static final int achievement_First_steps_of_Domino 			= 0;
	public static final int achievement_With_friends 							    = 1;
	public static final int achievement_High_Scoring_Game							= 2;
	public static final int achievement_Domino_King								= 3;
	public static final int achievement_Draw_Master								= 4;
	public static final int achievement_Block_Master								= 5;
	public static final int achievement_All_Five_Master							= 6;
	public static final int achievement_Battle_Mode_Pro							= 7;
	public static final int achievement_Battle_Mode_Master						= 8;
	
	/**
	 * Store product ids for gold packs, and the array index is the shared key. MSG_CHARGE passes
	 * the index in arg1, the price list is built in this order, and a completed purchase is
	 * reported to native code by index. For example, arg1 = 2 buys dominoes_gold_10000, and a
	 * later success reports index 2.
	 */
	public static String[] ITEM_CODE = {
		"dominoes_gold_3000",
		"dominoes_gold_5000",
		"dominoes_gold_10000",
		"dominoes_gold_30000",
		"dominoes_gold_50000",
		"dominoes_gold_100000",
	};
	
	/* 자바-cpp 사이의 메시지 프로세서 */ 	
	
	// 자바 -> cpp 
	public static final byte J_PURCHASE 				= 122;
	/**
	 * First argument of doneIntMessage that tags a reward result from the server. J_PURCHASE above
	 * tags a purchased item index.
	 */
	public static final byte J_REWARD 				   	= 119;

	
	// 네이티브 함수
	public static native void doneDrawcard(int nIndex);
	/**
	 * Implemented in native code; these are the only path by which Java hands results back to the
	 * game.
	 */
	public static native void donePutCard(int x,	int y);
	public static native void doneCardArray(String Strarr, boolean bFirst);
	public static native void doneIntMessage(byte code,	int x, int y, int z);
	public static native void doneLanguageCode(int kind);
	public static native void doneGooglePlayNation(String strNation);
	public static native void doneGooglePlayerId(String strPid);
	public static native void doneGameEnd(int nKind);
	public static native void doneOppNationMessage(String strNation);
	public static native void doneOppNameMessage(String strName);
	public static native void doneVerCode(int verCode, String verName);
	public static native void doneIsConnect(boolean isConnect);
	public static native void doneMultiEXIT(); 
	public static native void doneMatchingFail();
	public static native void doneAppPause(boolean isPause);
	/**
	 * Takes a MESSAGE_LEN buffer whose byte 0 holds a J_ code. onSignInSucceeded sends J_GOO with
	 * 4 in byte 1 and zeros elsewhere.
	 */
	public static native void doneGooPlayMessage(byte gooCode[]);
	public static native void doneFirstAfter(int nOldKind, String strFirst);
	public static native void doneCardBlock();
	public static native void doneInappList(String prices);

	
	// Database Load & Save
	private boolean isGooSaving = false;
	/**
	 * Fixed size of every byte buffer exchanged with native code in this class.
	 */
	final int MESSAGE_LEN = 40;
    public byte[] mSendFirstMsg = new byte[MESSAGE_LEN];
    public byte[] mRecvFirstMsg = new byte[MESSAGE_LEN];
    public byte[] mJniMsg = new byte[MESSAGE_LEN];
	/**
	 * Static, so there is at most one tracked progress dialog; null means none is shown.
	 */
	static ProgressDialog waitDialog;
	
	/**
	 * Returns at once if a dialog already exists. Otherwise it creates the dialog on the UI
	 * thread, since dialogs must be shown there. The reference is stored only when that runnable
	 * runs.
	 */
	private void showWaitDialog() {
		if (waitDialog != null)
			return;

		mAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
					waitDialog = ProgressDialog.show(mAct, "", mAct.getResources().getString(R.string.please_wait), true);
			}
		});
	}

	/**
	 * The dismissal is posted to the UI thread, where waitDialog is checked again because it may
	 * have changed meanwhile. The reference is always cleared, so a later showWaitDialog can
	 * create a new dialog.
	 */
	private void dismissWaitDialog() {
		if (waitDialog == null)
			return;

		mAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAct.runOnUiThread(new Runnable() {
					
					
					public void run() {
						if (waitDialog != null && waitDialog.isShowing())
							waitDialog.dismiss();
						
						waitDialog = null;
					}
				});
			}
		});
	}

	
	/**
	 * Reached through onDisconnected. A nonzero mSigninNextAction[0] means a screen was waiting on
	 * this sign-in, so its wait dialog is dismissed. The pending action is then dropped so a later
	 * sign-in will not replay it.
	 */
	public void onSignInFailed() {
		mAct.isConnected = false;
		if (mSigninNextAction[0] != 0) dismissWaitDialog();
		mSigninNextAction[0] = 0;
	}

	public void onSignInSucceeded() {
		mAct.isConnected = true;
		// Tells native code that sign-in finished, using a J_GOO message whose byte 1 is 4.
		byte[] gooCode = new byte[MESSAGE_LEN];
		gooCode[0] = J_GOO;
		gooCode[1] = 4;
		Dominoes.doneGooPlayMessage(gooCode);
		
		// Replays the request that started the sign-in by posting it to the handler again, where
		// isConnected is now true so the screen opens directly. The action is stored as a byte, so
		// only codes up to 127 fit; the two stored codes are 107 and 108.
		if (mSigninNextAction[0] != 0) {
			Message msg = Message.obtain(mAct.mHandler, mSigninNextAction[0]);
			mAct.mHandler.sendMessage(msg);
		}
		mSigninNextAction[0] = 0;
		
		

	}
	
	/**
	 * Reads the file at mStrSaveGamePath one byte at a time into a string, widening each byte to a
	 * char, while isGooSaving is held. Every exit path, including a missing file or a read error,
	 * clears the flag again.
	 */
	public void gooSavedGame() {
		
		mAct.isGooSaving = true;
		
		FileInputStream saveFile = null;
		
		try {

			saveFile = new FileInputStream(mAct.mStrSaveGamePath);
			String str = "";
			boolean bFileEnd = false;
			while(!bFileEnd)
			{
				int n = saveFile.read();
				if (n == -1) //-1은 파일의 끝
					bFileEnd = true;
				else
				{
					char a = (char)n;
					str = str + a;
				}
			}
			saveFile.close();
			
			mAct.isGooSaving = false;
		}
		catch(FileNotFoundException e)
		{
			try {
				if (saveFile != null) {
					saveFile.close();
					mAct.isGooSaving = false;
				}
			} catch (Exception e2) {
				mAct.isGooSaving = false;
			}
		}
		catch(IOException e) {
			try {
				if (saveFile != null) {
					saveFile.close();
					mAct.isGooSaving = false;
				}
			} catch (Exception e2) {
				mAct.isGooSaving = false;
			}
		}
		finally {
			// The finally block closes the stream on every path. Closing an already closed
			// FileInputStream has no effect, and the flag is cleared either way.
			try {
				if (saveFile != null) {
					saveFile.close();
					mAct.isGooSaving = false;
				}
			} catch (Exception e2) {
				mAct.isGooSaving = false;
			}
		}
	
	}
	
	/**
	 * Reads the file at cppfilepath byte by byte into tempStr. It returns true on every path,
	 * whether the file was read, was missing, or failed partway through.
	 */
	private boolean isCompareStageResult(String cleard, String cppfilepath) {
		String tempStr = null;

		FileInputStream saveFile = null;

		try {
			saveFile = new FileInputStream(cppfilepath);
			boolean bFileEnd = false;
			while(!bFileEnd)
			{
				int n = saveFile.read();
				if (n == -1) //-1은 파일의 끝
					bFileEnd = true;
				else
				{
					char a = (char)n;
					tempStr = tempStr + a;
				}
			}
			saveFile.close();

		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			if (saveFile != null)
			{
				try {
					saveFile.close();
				} catch (IOException e1) {
				}
			}
			return true;	
		}
		catch(IOException e)
		{
			e.printStackTrace();
			if (saveFile != null)
			{
				try {
					saveFile.close();
				} catch (IOException e1) {
				}
			}
			return true;
		}
		finally
		{
			if (saveFile != null)
			{
				try {
					saveFile.close();
				} catch (IOException e1) {
				}
			}
		}

		return true;
	}
	
	/**
	 * Takes a two-letter country code from bytes 5 and 6 of a received message, decoded with the
	 * platform default charset. A blank pair maps to "zz": for example, two zero bytes trim to an
	 * empty string. The array must hold at least 7 bytes, or arraycopy throws.
	 */
	String checkEnemyNation(byte[] recvjni)
	{
		String strNation = "zz";
		byte[] tmpNation = new byte[2];
		System.arraycopy(recvjni, 5, tmpNation, 0, 2);
		strNation = new String(tmpNation);
		
		if (strNation.equals("zz") || strNation.trim().isEmpty()) {
			strNation = "zz";
		}
		
		return strNation;
	}
	
	/**
	 * Runs on a new thread so the network call never blocks the caller. It posts the uuid and game
	 * id, reads one line, and reports to native code with J_REWARD from this worker thread. A
	 * positive integer is passed through as the amount. Zero, a negative value, a missing or
	 * non-numeric line, a timeout, or any other exception all report -1.
	 */
	public static void doReward(final String strUuid)
	{
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				HttpURLConnection urlConn = null;
				
				try {
					// Form-encoded body; URLEncoder turns a space into a plus sign, so a uuid "a
					// b" is sent as idx=a+b.
					String param = "idx=" + URLEncoder.encode(strUuid, "UTF-8");
					param += "&gameid=" + URLEncoder.encode(mAct.GAMEID, "UTF-8"); 
					URL url = new URL("https://reward-server.example:33364/GameData/GameReward.aspx");
					urlConn = (HttpURLConnection) url.openConnection();
					// Five-second limits on connecting and on each read. A stalled server ends in
					// the catch and reports -1 instead of holding the thread.
					urlConn.setConnectTimeout(5000);
					urlConn.setReadTimeout(5000);
					urlConn.setRequestMethod("POST");
					urlConn.setDoOutput(true);
					urlConn.setDoInput(true);
					urlConn.setUseCaches(false);
					urlConn.setDefaultUseCaches(false);
		
					DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
					dos.write(param.getBytes("UTF-8"));
					dos.flush();
					BufferedReader in = new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"UTF-8"));
					String strResult = in.readLine(); // 한줄만 읽습니다.
					dos.close();
				    in.close();
				    
				    int nResult = Integer.parseInt(strResult); 
				    		    
				    if (nResult > 0) {
				    	Dominoes.doneIntMessage(J_REWARD, nResult, 0, 0);
					} else {
						Dominoes.doneIntMessage(J_REWARD, -1, 0, 0);
					}
				  
				} catch (Exception e) {
					Dominoes.doneIntMessage(J_REWARD, -1, 0, 0);
				}finally{
					// Runs on every path, so the connection is released even when parsing the
					// reply fails.
					if(urlConn != null) urlConn.disconnect();
				}
			}
		}).start();
	}
	
	
	 /**
	  * Handles the results of every activity this class starts for a result. A
	  * RESULT_RECONNECT_REQUIRED result signs out before any request code is checked. The request
	  * branches below then repeat the same clearing, which leaves the state unchanged.
	  */
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		 if(resultCode == RESULT_RECONNECT_REQUIRED)
		 {
			 mySignOut();
		 }
		 // getResult(ApiException.class) either returns the account or throws the sign-in failure.
		 // On failure, onDisconnected clears the clients and the pending action, and the error
		 // text is shown, falling back to a resource string when the exception has none.
		 if (requestCode == RC_SIGN_IN) {
				Task<GoogleSignInAccount> task =
						GoogleSignIn.getSignedInAccountFromIntent(intent);
				try {
					onConnected(task.getResult(ApiException.class));
				} catch (ApiException apiException) {
					String message = apiException.getMessage();
					if (message == null || message.isEmpty()) {
						message = getString(R.string.signin_other_error);
					}

					onDisconnected();

					new AlertDialog.Builder(this)
							.setMessage(message)
							.setNeutralButton(android.R.string.ok, null)
							.show();
				}
			}

		 	// The achievements or leaderboards screen has closed, so the wait dialog is dismissed
		 	// whatever the outcome.
		 	if(requestCode == RC_UNUSED)
		 	{
		 		dismissWaitDialog();
		 		if (resultCode != Activity.RESULT_OK) {
		 			if (resultCode == RESULT_RECONNECT_REQUIRED) {
		 				try
		 				{ 
		 					mySignOut();
		 				}
		 				catch(Exception e)
		 				{
		 				}
		 				isConnected = false;
		 			}
				 }
		 	}
		 	
		 	if (requestCode == REQ_ACHIEVEMENT) 
		 	{
			 if (resultCode == RESULT_RECONNECT_REQUIRED) {
		            mySignOut();
		            mAct.isConnected = false;
		            doneIsConnect(false);
		            mSigninNextAction[0] = 0;
		        }
			 }
		 	
		 	if (requestCode == REQ_LEADERBOARD) 
		 	{
		 		if (resultCode == RESULT_RECONNECT_REQUIRED) {
		 			mySignOut();
		 			mAct.isConnected = false;
		 			Dominoes.doneIsConnect(false);
		 			mSigninNextAction[0] = 0;
		 		}
		 	}
	 } 
	 
	public AgreeManager agrManager;
	public GdprManager gdprManager;
	public MoreManager moreManager;
	
	// 구글 국가 & 언어 변수 -------------------------------------------------------------------------------------------------
	public String strCountry = "";
	public String strLanguage = "";
	/**
	 * Language kinds passed to doneLanguageCode. onCreate maps the locale language to one of
	 * these, with NATIONKIND_ENG as the fallback.
	 */
	public final int NATIONKIND_ENG = 0;
	public final int NATIONKIND_KR = 1;
	public final int NATIONKIND_JP = 2;
	public final int NATIONKIND_ZH_TW = 3;
	public final int NATIONKIND_ES = 4;
	public final int NATIONKIND_RU = 5;
	public final int NATIONKIND_PT = 6;
	public final int NATIONKIND_DE = 7;
	public final int NATIONKIND_FR = 8;
	public final int NATIONKIND_ZH_CN = 9;
	public final int NATIONKIND_IT = 10;
	public final int NATIONKIND_TH = 11;
	public final int NATIONKIND_IN = 12;
	public final int NATIONKIND_VI = 13;
	public final int NATIONKIND_HI = 14;
	public final int NATIONKIND_TR = 15;

	/**
	 * mStrToast must be set before MSG_TOAST is posted. m_ToastMsg keeps the current toast so that
	 * a new one cancels it instead of queuing behind it.
	 */
	public String mStrToast = null;
	public Toast m_ToastMsg = null;

	// 구글 번호 변수---------------------------------------------------------------------------------------------------------
	public String mstrPid = null;
	
	// 멀티플레이 외부 변수-------------------------------------------------------------------------------------------------------
	public final byte P_CONFIRM 		= 0x43;
	public final byte P_START 			= 0x53;
	public final byte P_PING 			= 0x50;
	public final byte P_NATION 			= 0x4e;
	public final byte P_CONNECTCHECK    = 0x4b;
	public final byte P_CONNECTSUCC		= 0x55;
	public final byte P_UPGRADE 		= 0x47;
	public final byte P_GOALIN 			= 0x49;
	public final byte P_EXIT 			= 0x45;
	public final byte P_RETRY 			= 0x52;
	public final byte P_PUTCARD 		= 0x41;
	public final byte P_DRAWCARD 		= 0x44;
	public final byte P_GAMEEND 		= 0x4d;
	public final byte P_CARDBLOCK 		= 0x42;
	
	/**
	 * Codes placed in byte 0 of buffers sent to native code. J_GOO is the one sent by
	 * onSignInSucceeded.
	 */
	public final byte J_GOO 	  			= 103;
	public final byte J_BACK			    = 98;
	public final byte J_START 			= 115;
	public final byte J_LEAVE			= 108;
	public final byte J_OTHER_LEAVE 		= 111;
	public final byte J_DISCONNECT 		= 100;
	public final byte J_ERROR 			= 101;
	public final byte J_SAVEDGAME_RELOAD = 114;
	public final byte J_SAVEDGAME_SAVE   = 118;
	public final byte J_SAVEDGAME_LOAD_SUCCESS = 117;
	public final byte J_ACHIEVEMENTCALLBACK = 120;
	public final byte J_MULTIWAIT 		= 109;
	public final byte J_MATCHSUCCESS 	= 97;

	                
	/**
	 * Only element 0 is used. It holds the handler code to replay after sign-in, with 0 meaning
	 * none. The achievement and leaderboard branches set it, onSignInSucceeded consumes it, and
	 * onSignInFailed and the sign-out paths clear it.
	 */
	public byte[] mSigninNextAction = new byte[4];
    
	/* 멀티플레이 변수 */
	/** Are we currently signed in to Google Play Games? */
	public boolean isConnected = false;
	
	
	String mMyId = null;
	String mRoomId = null;
	String mMyPlayerId = null;
	
	public String mStrSaveGamePath = new String();
	public String mStrSaveGameIndex = new String();
	
	boolean mbSendConfirm = false;
	boolean mbRecvConfirm = false;
	boolean mbRecvUpgrade = false;
	
	/* 멀티플레이 연결 체크 변수 */
    public boolean RecvCheck = false;
    public boolean RecvCheckTwo = false;
    public int mPingTimer = 0;
    
	private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Guarded by bAdmobLoadOn, which onCreate resets to false, so the SDK is initialised once per
     * activity. The banner, medium rectangle and interstitial are requested here only inside the
     * completion callback, after the SDK reports adapter status.
     */
    public void init_admob()
    {
		if (bAdmobLoadOn)
			return;
		
		bAdmobLoadOn = true;
		
		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
					for (String adapterClass : statusMap.keySet()) {
					  AdapterStatus status = statusMap.get(adapterClass);
					  Log.d("MyApp", String.format(
					      "Adapter name: %s, Description: %s, Latency: %d",
					      adapterClass, status.getDescription(), status.getLatency()));
					}
					
					myAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.CENTER, MY_AD_UNIT_ID, 130, 1280);
			    	myAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER, MY_MIDAD_UNIT_ID, null);
			    	myAdmob.createFullAd(MY_INTERAD_UNIT_ID);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Needs mAchievementsClient, which only onConnected sets; the handler calls this only when
	 * isConnected is true. The intent is fetched asynchronously and started with RC_UNUSED, so
	 * onActivityResult dismisses the wait dialog. Failures go to handleException through
	 * createFailureListener.
	 */
	public void onShowAchievementsRequested() {
		mAchievementsClient.getAchievementsIntent()
			.addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					mAct.startActivityForResult(intent, RC_UNUSED);
				}
			})
			.addOnFailureListener(createFailureListener(
			"achievements_exception"));
	}

	/**
	 * Show the leaderboards selection UI.
	 */
	public void onShowLeaderboardsRequested() {
		// Same flow as the achievements screen, using mLeaderboardsClient and the all-leaderboards
		// intent.
		mLeaderboardsClient.getAllLeaderboardsIntent()
			.addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					mAct.startActivityForResult(intent, RC_UNUSED);
				}
			 })
			.addOnFailureListener(createFailureListener(
			"leaderboards_exception"));
	}

    /**
     * Checks the cached account, not isConnected. The two can differ while a sign-out is still in
     * flight.
     */
    public boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;
	}

    GoogleSignInAccount mSignedInAccount = null;

	/**
	 * Called on every onResume. Success goes through onConnected, which does nothing if the same
	 * account object is already held; failure clears the clients through onDisconnected. The
	 * listener is bound to this activity, so it is dropped when the activity stops.
	 */
	private void signInSilently() {
		mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							onConnected(task.getResult());
						} else {
							onDisconnected();
						}
					}
				});
	}

	public void startSignInIntent() {
			startActivityForResult(mGoogleSignInClient.getSignInIntent(),
					RC_SIGN_IN);
	}

	/**
	 * Does nothing when no account is cached. Otherwise onDisconnected runs when the sign-out task
	 * completes, whether it succeeded or not.
	 */
	public void signOut() {
		if (!isSignedIn()) {
			return;
		}

		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						onDisconnected();
					}
				});
	}

	/**
	 * Shows a dialog with a fixed message for any failure of a games client call.
	 */
	private void handleException(Exception e, String details) {
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}

		String message = "status_exception_error";

		new AlertDialog.Builder(this)
				.setMessage(message)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Compares accounts by reference. A different account object replaces the achievements and
	 * leaderboards clients and triggers onSignInSucceeded; the same object again does nothing.
	 * mEventsClient and mPlayersClient are not set here.
	 */
	public void onConnected(GoogleSignInAccount googleSignInAccount) {
		if (mSignedInAccount != googleSignInAccount) {

			mSignedInAccount = googleSignInAccount;

			// update the clients
			mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
			mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

			onSignInSucceeded();
		}

	}

	/**
	 * Nulls all four clients before onSignInFailed. A handler branch that later uses a client
	 * therefore throws and ends in the handler's catch.
	 */
	private void onDisconnected() {
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mEventsClient = null;
		mPlayersClient = null;

		onSignInFailed();

	}

	public GoogleSignInClient mGoogleSignInClient;

	/**
	 * Start a sign in activity.
	 */
	public void beginUserInitiatedSignIn() {
		startSignInIntent();
	}

	/**
	 * Wraps handleException so that each client call can attach a failure handler tagged with a
	 * label.
	 */
	private OnFailureListener createFailureListener(final String string) {
		return new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				handleException(e, string);
			}
		};
	}

    /**
     * Set in onCreate to the current instance and read by the static methods and the handler. Code
     * that runs before onCreate sees null.
     */
    static public Dominoes mAct; // 싱글톤 변수

    
    /**
     * Identifier that MSG_REWARD passes to doReward; it must be set before that message is posted.
     */
    public static String mStrUUID;
    
    public static int RoomConnectTime = 0;
    public static boolean mbThreadEnd;
    
    public final int THREAD_NONE = 0;
    public final int THREAD_GAME_START = 1;
    public final int THREAD_GAME_ING = 2;
    public final int THREAD_CH_CHANGE = 3;
    public final int THREAD_FIRST = 4;
    public final int THREAD_START_READY = 5;
    public final int THREAD_CONNECT_CHECK = 6;
    
    public int mThreadType = THREAD_NONE;
    
    /**
     * Created in onCreate. The ad branches of the handler check it for null, and onDestroy
     * releases it.
     */
    Admob myAdmob = null;
    public boolean bAdmobLoadOn = false;
    
    /**
     * Sent as the gameid field by doReward, which reads it through mAct because that method is
     * static.
     */
    private String GAMEID = "YOUR_GAME_ID"; //게임ID
	public final String FREE_GAME = "0";
	/**
	 * Six entries, one for each ITEM_CODE entry, in the same order.
	 */
	public final int[] CHARGE_NUM = {300, 550, 1150, 3600, 6250, 15000};

	long mStartTime = 0;
	public int myMultiWinRate = 0;
	public int oppMultiWinRate = 0;
	public int MatchingCheckDelay = 0;
	public boolean isFullAD = false;
	
	
	//충전결과 메시지박스 메시지 처리 루틴
	public void purError(String str)
	{
	    // Shows a dialog whose OK button only closes it. It must be called on the UI thread.
	    AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setMessage(str);
		ad.setNeutralButton("OK", null);
		AlertDialog al = ad.create();
		al.show();
	}
	

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep a destroyed
	 * activity alive; messages are dropped once it is collected. It uses Handler's no-argument
	 * constructor, so it runs on the thread that constructed the activity.
	 */
	static class InnerHandler extends Handler {
		private final WeakReference<Dominoes> _activity;
		
		InnerHandler(Dominoes activity) {
			_activity = new WeakReference<Dominoes>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The null check only guards against a collected activity; most branches still go
			// through the static mAct.
			Dominoes activity = _activity.get();
			Intent intent;
		
			if (activity != null)
			{
				super.handleMessage(msg);
				// One catch covers the whole chain. A null client before sign-in, an out-of-range
				// ITEM_CODE index or a failed package lookup therefore only prints a stack trace
				// instead of crashing the UI thread.
				try {
					if (msg.what == MSG_REWARD) {
				    	Dominoes.doReward(Dominoes.mStrUUID);
					} else if (msg.what == MSG_SHARE_LINK) {
						try {
							mAct.startActivity(Share
									.showShareList(
											"Dominoes Challenge",
											"https://play.google.com/store/apps/details?id="
													+ mAct.getPackageName()));
						} catch (Exception e) {
							try {
								e.printStackTrace();
							} catch (Exception e2) {

							}
						}
					} else if (msg.what == MSG_FACEBOOK_LINK) {
						mAct.startActivity(FacebookPage.openFacebookPage(true));
					} else if (msg.what == MSG_YOUTUBE_LINK) {
						YoutubePage.openYoutubePage(mAct);
					} else if (msg.what == MSG_LEADERBOARD_GOLDS) {
						// arg1 carries the score. isConnected is not checked here, so before
						// sign-in the null client throws into the catch and the score is not
						// submitted.
						mAct.mLeaderboardsClient.submitScore(mAct.getString(R.string.LEADERBOARD_GOLDS), msg.arg1);
					} else if (msg.what == MSG_LEADERBOARD_BATTLE_WINS) {
						mAct.mLeaderboardsClient.submitScore(mAct.getString(R.string.LEADERBOARD_BATTLE_WINS), msg.arg1);
					} else if (msg.what == MSG_LEADERBOARD_VSCOM_RANKING) {
						mAct.mLeaderboardsClient.submitScore(mAct.getString(R.string.LEADERBOARD_VSCOM_RANKING), msg.arg1);
					} else if (msg.what == MSG_ACHIEVEMENTS_RECODE) {
						// 업적 달성 메시지
						
						switch (msg.arg1) {
						case 	achievement_First_steps_of_Domino:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_First_steps_of_Domino));
							break;
						case 	achievement_With_friends:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_With_friends));
							break;
						case 	achievement_High_Scoring_Game:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_High_Scoring_Game));
							break;
						case 	achievement_Domino_King:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_Domino_King));
							break;
						case 	achievement_Draw_Master:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_Draw_Master));
							break;
						case 	achievement_Block_Master:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_Block_Master));
							break;
						case 	achievement_All_Five_Master:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_All_Five_Master));
							break;
						case 	achievement_Battle_Mode_Pro:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_Battle_Mode_Pro));
							break;
						case 	achievement_Battle_Mode_Master:
							mAct.mAchievementsClient.unlock(mAct.getString(R.string.achievement_Battle_Mode_Master));
							break;
						}
							
					} else if (msg.what == MSG_CHARGE){
						
						// 아이템 코드 매칭 등록하기
						
						PaymentManager.getInstance(activity).purchase( ITEM_CODE[msg.arg1] );
						
					} else if (msg.what == MSG_TOAST){
						// Replaces any toast still on screen with the current mStrToast.
						if (mAct.m_ToastMsg != null)
							mAct.m_ToastMsg.cancel(); // 보여지는 토스트가 있으면 캔슬
						
						
						mAct.m_ToastMsg = Toast.makeText(mAct, mAct.mStrToast, Toast.LENGTH_SHORT);
						mAct.m_ToastMsg.show();
					} else if (msg.what == MSG_ACHIEVEMENT_VIEW) {
						
						// When not signed in, the request is parked in mSigninNextAction and
						// interactive sign-in starts. onSignInSucceeded then posts
						// MSG_ACHIEVEMENT_VIEW again, and it takes this first path.
						if (mAct.isConnected)
						{
							mAct.onShowAchievementsRequested();
						}
						else
						{

							mAct.mSigninNextAction[0] = MSG_ACHIEVEMENT_VIEW;
							mAct.beginUserInitiatedSignIn();

						}
						
					} else if (msg.what == MSG_GOOGLELOGIN) {
						// Acts as a toggle: a signed-in player is signed out, otherwise
						// interactive sign-in starts with no pending action.
						if (mAct.isConnected) {
							mAct.mySignOut();
						} else {
							mAct.beginUserInitiatedSignIn();
							
						}
						
				    } else if (msg.what == MSG_SHOWBANDAD) {
				    	// Each ad branch does nothing when myAdmob is null.
				    	if (activity.myAdmob != null)
				    		activity.myAdmob.bannerOnlyView(true);
						
				    } else if (msg.what == MSG_HIDEBANDAD) {
				    	if (activity.myAdmob != null)
				    		activity.myAdmob.bannerOnlyView(false);
						
				    } else if (msg.what == MSG_SHOWMIDAD) { 
				    	if (activity.myAdmob != null)
				    		activity.myAdmob.admobsView(false, true, false); 
						
				    } else if (msg.what == MSG_HIDEMIDAD) {
				    	if (activity.myAdmob != null)
				    		activity.myAdmob.admobsView(false, false, false); 
				    	
					} else if (msg.what == MSG_FULLAD) { 
						if (activity.myAdmob != null)
							activity.myAdmob.fullOnlyView();
						
				    } else if (msg.what == MSG_GMOBIRIXLINK) {
				    	intent = callShop.shopDeveloperSiteGoogle(mAct);
				    	if (intent != null)
				    		mAct.startActivity(intent);
				    	
				    } else if (msg.what == MSG_HELP_LINK) {
				    	// A Korean locale gets the Korean help page; every other language gets the
				    	// English one.
				    	if (mAct.strLanguage.equals("ko")) {
				    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/ko"));
							mAct.startActivity(intent);
				    	} else {
				    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us"));
							mAct.startActivity(intent);
				    	}
				    } else if (msg.what == MSG_INFO_LINK) {
					    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://en.wikipedia.org/wiki/Dominoes"));
						mAct.startActivity(intent);						
					} else if (msg.what == MSG_REVIEW) {
						mAct.startActivity(callShop.shopProductGoogle("com.evvolia.dominoes"));	
				    } else if (msg.what == MSG_MOREGAME) { 
				    	mAct.startActivity(callShop.shopProductGoogle(mAct.mstrPid));
					} else if (msg.what == MSG_LEADERBOARD_VIEW) {
						
						if (mAct.isConnected)
						{
							mAct.onShowLeaderboardsRequested();
						}
						else
						{
							mAct.mSigninNextAction[0] = MSG_LEADERBOARD_VIEW;
							mAct.beginUserInitiatedSignIn();

						}
					} else if (msg.what == MSG_SAVEDGAME_SAVE) {
						// Returns while saved-game work is marked busy; otherwise the save branch
						// does nothing further.
						if (mAct.isGooSaving)
							return;
						
					} else if (msg.what == MSG_SAVEDGAME_LOAD) {
						// Load claims the busy flag, which blocks later save and load messages
						// until gooSavedGame finishes and clears it.
						if (mAct.isGooSaving)
							return;
						mAct.isGooSaving = true;
						
					} else if (msg.what == MSG_VERSION) {
						// Sends the same version code and name that onCreate sends at startup. A
						// lookup failure ends in the catch.
						Dominoes.doneVerCode(mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA).versionCode,
								mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA).versionName);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Order matters. mAct must be set before anything that reads it: the version lookup,
	 * initFirebase and the billing listeners. mGoogleSignInClient is built last, but before
	 * onResume, whose signInSilently needs it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        
        mAct = this;

        gdprManager = new GdprManager();
        gdprManager.init(this);
        
        int verCode;
        String verNum;
        
		try {
			// If the package lookup fails, native code receives version code 0 and a null version
			// name.
			verCode = mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(); verCode = 0;
		}
        
        try {
			verNum = mAct.getPackageManager().getPackageInfo(mAct.getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(); verNum = null;
		}
    		
        Dominoes.doneVerCode(verCode, verNum);
        
        // 애널리틱스
		initFirebase();
		
	
		moreManager = new MoreManager();
		moreManager.init(mAct, "AOS_PACKAGE", "webp", 1); 
		
		
		agrManager = new AgreeManager();
		agrManager.init(this);
		
		
        // Initialize the PaymentManager and retrieve purchases

		PaymentManager.getInstance(mAct).initialize(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Only on a successful connection: register the product ids, fetch existing
				// purchases, then request product details. The details reply arrives in the
				// listener below.
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					PaymentManager.getInstance(mAct).resetmSkuIdList(Arrays.asList(ITEM_CODE));
					PaymentManager.getInstance(mAct).queryPurchases();
					PaymentManager.getInstance(mAct).getSkuDetailsAsync();
				}
			}
			@Override
			public void onBillingServiceDisconnected() {

			}
		}, new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
					// Handle potential errors.
					return;
				}
				if (list == null)
					return;
				
				// Prices are indexed like ITEM_CODE. A product without a one-time offer, or with
				// an id not in ITEM_CODE, leaves its slot null.
				String[] prices = new String[ITEM_CODE.length];
				
				for (ProductDetails skuDetails: list) {
					if (skuDetails.getProductType().equals(BillingClient.ProductType.INAPP)) {
						if (skuDetails.getOneTimePurchaseOfferDetails() == null) {
							continue;
						}
			            String price = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
			            for (int i = 0; i < ITEM_CODE.length; ++i) {
			            	if (skuDetails.getProductId().equals(ITEM_CODE[i])) {
			            		prices[i] = price;
			            		break;
			            	}
			            }
					}
		        }
				
				boolean all = true;
				
				// 가격이 모두 존재할 때에만 네이티브 콜백을 호출함
				for (int i = 0; i < ITEM_CODE.length; ++i) {
					if (prices[i] == null || prices[i].length() == 0) {
						all = false;
						break;
					}
				}
				
				if (all) {
					// Prices are joined with "|" in ITEM_CODE order, so six prices p0..p5 are sent
					// as "p0|p1|p2|p3|p4|p5".
					String strPrices = "";
					for (int i = 0; i < ITEM_CODE.length; ++i) {
						if (i == 0)
							strPrices = prices[i];
						else
							strPrices += "|" + prices[i];
					}
					doneInappList(strPrices);
				}
				
				
			}
		}, new PurchaseListener() {

			@Override
			public void onSuccess(Purchase purchase) {
				try {
					
					// Each product id in the purchase is looked up in ITEM_CODE and reported to
					// native code by index. Unknown ids are skipped, and any exception is
					// swallowed inside the listener.
					List<String> pur = purchase.getProducts();
					
					for (String name : pur) {
						
						int index = -1;
						
						for (int i = 0; i < ITEM_CODE.length; ++i) {
							if (name.equals(ITEM_CODE[i])) {
								index = i;
								break;
							}
						}
						
						if (index >= 0) {
							chargeResult(index);
						}
						
					}
					
				} catch (Exception e) {
					
				}
			}

			@Override
			public void onFail() {
			}
			
		});
		
		
		// 구글 플레이 설정 -------------------------------------------------------------------------------------------------
		myAdmob = new Admob(mAct);
		// Lets init_admob run once for this activity.
		bAdmobLoadOn = false;
		
		strCountry = tm.getNetworkCountryIso(); // 구글 지역 설정

		// 네트워크 기반이 아닌 안드로이드 언어 기반 국가 받아오기함수
		strLanguage = Locale.getDefault().getLanguage();
		
		// An empty network country is reported to native code as "none".
		if (strCountry.length() == 0) doneGooglePlayNation("none");
		else doneGooglePlayNation(strCountry);
		
		if (strLanguage.equals("ko")) {
			doneLanguageCode(NATIONKIND_KR);
		} else if (strLanguage.equals("ja")) {
			doneLanguageCode(NATIONKIND_JP);
		} else if (strLanguage.equals("zh")) {
			// Only the exact locale zh_CN selects NATIONKIND_ZH_CN. Every other zh locale, for
			// example zh_HK, maps to NATIONKIND_ZH_TW.
			if (Locale.getDefault().toString().equals("zh_CN")) { 
				doneLanguageCode(NATIONKIND_ZH_CN);
			} else {
				doneLanguageCode(NATIONKIND_ZH_TW);
			}
		} else if (strLanguage.equals("es")) {
			doneLanguageCode(NATIONKIND_ES);
		} else if (strLanguage.equals("ru")) {
			doneLanguageCode(NATIONKIND_RU);
		} else if (strLanguage.equals("pt")) {
			doneLanguageCode(NATIONKIND_PT);
		} else if (strLanguage.equals("de")) {
			doneLanguageCode(NATIONKIND_DE);
		} else if (strLanguage.equals("fr")) {
			doneLanguageCode(NATIONKIND_FR);
		} else if (strLanguage.equals("it")) {
			doneLanguageCode(NATIONKIND_IT);
		} else if (strLanguage.equals("th")) {
			doneLanguageCode(NATIONKIND_TH);
		} else if (strLanguage.equals("in")) {
			doneLanguageCode(NATIONKIND_IN);
		} else if (strLanguage.equals("vi")) {
			doneLanguageCode(NATIONKIND_VI);
		} else if (strLanguage.equals("hi")) {
			doneLanguageCode(NATIONKIND_HI);
		} else if (strLanguage.equals("tr")) {
			doneLanguageCode(NATIONKIND_TR);
		} else {
			doneLanguageCode(NATIONKIND_ENG);
		}
			
		
		// 초기화----------------------------------------------------------------------------------------------------
		m_saveString = new String();
		isConnected = false;
		
		// Built with the default games sign-in options. onResume's signInSilently needs this
		// client.
		mGoogleSignInClient = GoogleSignIn.getClient(
				this,
				new GoogleSignInOptions.Builder(
						GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
	}
	
	/**
	 * Static, but it reads mAct, so it must run after mAct is set, as it does in onCreate.
	 */
	public static void initFirebase() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mAct);
	}
	
	/**
	 * Reports a purchased pack as doneIntMessage(J_PURCHASE, index, 0, 0); for example, index 5
	 * stands for dominoes_gold_100000.
	 */
	public static void chargeResult(int itemIndex)
	{
		doneIntMessage(J_PURCHASE, itemIndex, 0, 0);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Tells native code the app is pausing and lets the screen sleep again; onResume restores
		// the keep-on flag.
		this.doneAppPause(true);
	    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Refocuses the GL view so it receives input again, keeps the screen on, and tries a
		// silent sign-in, which refreshes the clients if the account object changed.
		getGLSurfaceView().requestFocus();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		signInSilently(); 
	}
	
	
	@Override
	protected void onDestroy()
	{
		// Releases the ads and, only if billing was initialised, the billing connection, before
		// the superclass teardown.
		if (myAdmob != null)
		{
			myAdmob.destroy();
		}
		
		if (PaymentManager.bInitialized)
			PaymentManager.getInstance(mAct).destroy();
		
		super.onDestroy();
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {

		// Consumes any event with more than one pointer, so the game only sees single-touch input.
		// When a second finger goes down, the event returns true without being dispatched.
		int pointerCount = motionEvent.getPointerCount();

		if (pointerCount > 1)
			return true;
		else
			return super.dispatchTouchEvent(motionEvent);
	}

	
	public String m_saveString;

}
