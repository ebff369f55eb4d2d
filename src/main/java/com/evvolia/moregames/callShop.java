/*
 * Builds view intents for the store: one opens a package's detail page, and one opens the
 * developer page through the store app's own scheme when the store package is installed, or
 * through the web page when it is not.
 */
package com.evvolia.moregames;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class callShop {

	public static final String STORE_PACKAGE = "com.android.vending";
	private static final String DEVELOPER_ID = "0000000000000000000";

	public static Intent shopProductGoogle(String pkg) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
	}

	public static Intent shopDeveloperSiteGoogle(Context context) {
		try {
			// Used only as an installed check: a missing store package throws
			// NameNotFoundException, which sends control to the web link.
			context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=" + DEVELOPER_ID));
		} catch (PackageManager.NameNotFoundException e) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=" + DEVELOPER_ID));
		}
	}
}
