/*
 * Checks ad handling through the activity. Two init calls must still leave one banner and one
 * middle ad, both hidden at first, with the banner's top scaled from a design height of 1280. Show
 * and hide messages toggle each ad, each full-ad message brings up a newer dialog, and closing the
 * activity empties the ad frame.
 */
package com.evvolia.dominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AdsTest extends EngineTest {
	private ViewGroup adLayout;

	private View ad(int index) {
		return adLayout.getChildAt(index);
	}

	@Test
	public void adsCreatedShownHiddenAndDestroyed() {
		launch("");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The last view added to the content view is taken to be the ad frame.
		adLayout = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		activity.init_admob();
		activity.init_admob();
		assertEquals(2, adLayout.getChildCount());
		assertEquals(View.GONE, ad(0).getVisibility());
		assertEquals(View.GONE, ad(1).getVisibility());
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		// For example, a 1280-pixel-high screen must give a margin of exactly 130.
		assertEquals(130 * screenHeight / 1280, ((FrameLayout.LayoutParams) ad(0).getLayoutParams()).topMargin);

		send(Dominoes.MSG_SHOWBANDAD, 0);
		assertEquals(View.VISIBLE, ad(0).getVisibility());
		send(Dominoes.MSG_HIDEBANDAD, 0);
		assertEquals(View.GONE, ad(0).getVisibility());
		send(Dominoes.MSG_SHOWMIDAD, 0);
		assertEquals(View.VISIBLE, ad(1).getVisibility());
		send(Dominoes.MSG_HIDEMIDAD, 0);
		assertEquals(View.GONE, ad(1).getVisibility());

		// Each full-ad message must bring up a dialog different from the one before, so a second
		// interstitial is ready after the first is shown.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		send(Dominoes.MSG_FULLAD, 0);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, first);
		assertTrue(first.isShowing());
		send(Dominoes.MSG_FULLAD, 0);
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());

		close();
		assertEquals(0, adLayout.getChildCount());
	}
}
