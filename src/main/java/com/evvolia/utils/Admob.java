/*
 * Places banner and middle ads in one full-screen frame laid over the activity's content, and
 * loads an interstitial ahead of time. Each ad view starts hidden while it loads, and admobsView
 * turns each one on or off by flag. Showing the interstitial starts loading the next one with the
 * same unit ID. destroy clears every view and ad but leaves the empty frame attached.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Admob {

	private final Activity mActivity;
	private final FrameLayout mAdLayout;
	private AdView mBannerView;
	private AdView mMiddleView;
	private InterstitialAd mFullAd;
	private String mFullAdUnitId;

	public Admob(Activity activity) {
		mActivity = activity;
		// Every ad view goes into this one frame, added over the content view, so gravity and
		// topMargin place the ads against the whole window.
		mAdLayout = new FrameLayout(activity);
		activity.addContentView(mAdLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// y is the ad's top on the game's design height, scaled to the screen
	public void createBannerAd(AdSize adSize, int gravity, String unitId, int y, int designHeight) {
		int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
		// Integer maths multiplies first: y 130 on a design height of 1280 with a 1920-pixel
		// screen gives 130*1920/1280 = 195.
		mBannerView = createAdView(adSize, gravity, unitId, y * screenHeight / designHeight);
	}

	/**
	 * top is used as given, in screen pixels, with no scaling.
	 */
	public void createMiddleAd(AdSize adSize, int gravity, String unitId, Integer top) {
		mMiddleView = createAdView(adSize, gravity, unitId, top);
	}

	private AdView createAdView(AdSize adSize, int gravity, String unitId, Integer top) {
		AdView adView = new AdView(mActivity);
		adView.setAdSize(adSize);
		adView.setAdUnitId(unitId);
		// Hidden until admobsView asks for it, while the ad still loads in the background.
		adView.setVisibility(View.GONE);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		// A null top leaves the margin at its default of zero.
		if (top != null)
			params.topMargin = top;
		mAdLayout.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	public void createFullAd(String unitId) {
		// Kept so that fullOnlyView can load the next interstitial for the same unit.
		mFullAdUnitId = unitId;
		InterstitialAd.load(mActivity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// Only a loaded ad is stored; after a failed load mFullAd stays null, and showing
				// does nothing until another load succeeds.
				mFullAd = interstitialAd;
			}
		});
	}

	/**
	 * Also hides the middle ad whatever its state, and never shows the interstitial.
	 */
	public void bannerOnlyView(boolean show) {
		admobsView(show, false, false);
	}

	public void admobsView(boolean banner, boolean middle, boolean full) {
		if (mBannerView != null)
			mBannerView.setVisibility(banner ? View.VISIBLE : View.GONE);
		if (mMiddleView != null)
			mMiddleView.setVisibility(middle ? View.VISIBLE : View.GONE);
		if (full)
			fullOnlyView();
	}

	public void fullOnlyView() {
		// Nothing loaded yet, or the last ad already shown, so there is nothing to show.
		if (mFullAd == null)
			return;
		mFullAd.show(mActivity);
		// An interstitial is shown only once, so it is cleared and a new one is loaded for the
		// next call.
		mFullAd = null;
		createFullAd(mFullAdUnitId);
	}

	public void destroy() {
		if (mBannerView != null)
			mBannerView.destroy();
		if (mMiddleView != null)
			mMiddleView.destroy();
		mAdLayout.removeAllViews();
		mBannerView = null;
		mMiddleView = null;
		mFullAd = null;
	}
}
