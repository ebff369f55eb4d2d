/*
 * Shows a terms dialog at every start until the user accepts it, and the dialog cannot be
 * cancelled. Accepting stores a flag in the default preferences, so later starts skip the dialog.
 * Declining finishes the activity and stores nothing, so the dialog comes back next time.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvolia.dominoes.R;

public class AgreeManager {

	public static final String PREF_AGREED = "agree_terms";

	public void init(final Activity activity) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		if (prefs.getBoolean(PREF_AGREED, false))
			return;

		new AlertDialog.Builder(activity)
				.setMessage(R.string.agree_message)
				.setCancelable(false)
				.setPositiveButton(R.string.agree_accept, (dialog, which) -> prefs.edit().putBoolean(PREF_AGREED, true).apply())
				.setNegativeButton(R.string.agree_decline, (dialog, which) -> activity.finish())
				.show();
	}
}
