/*
 * Opens the channel's web address by starting a view intent straight from the given activity,
 * rather than returning the intent.
 */
package com.evvolia.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class YoutubePage {

	public static final String CHANNEL_URL = "https://www.youtube.com/@example";

	public static void openYoutubePage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CHANNEL_URL)));
	}
}
