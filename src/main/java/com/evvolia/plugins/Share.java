/*
 * Builds a chooser for sharing plain text; the title is used both as the message subject and as
 * the chooser's heading.
 */
package com.evvolia.plugins;

import android.content.Intent;

public class Share {

	public static Intent showShareList(String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		return Intent.createChooser(intent, title);
	}
}
