// Stand-in for the AdMob SDK's InterstitialAd: loads at once; shown as a plain dialog.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd());
	}

	public void show(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Interstitial ad").setNeutralButton(android.R.string.ok, null).show();
	}
}
