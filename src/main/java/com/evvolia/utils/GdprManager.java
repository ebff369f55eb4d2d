/*
 * Asks users in the listed European countries, once only, whether ads may be personalized, and
 * stores the answer in the default preferences. Whether the key exists decides if the question was
 * already answered, not its value, so a stored false also stops the dialog. Users outside the list
 * are never asked and get no stored value.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evvolia.dominoes.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GdprManager {

	public static final String PREF_PERSONALIZED_ADS = "gdpr_personalized_ads";

	/**
	 * Lower-case two-letter codes, matched against country(), which lowers its result.
	 */
	private static final List<String> EEA_COUNTRIES = Arrays.asList(
			"at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it", "lv", "lt", "lu",
			"mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se", "is", "li", "no");

	public void init(Activity activity) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		if (prefs.contains(PREF_PERSONALIZED_ADS) || !EEA_COUNTRIES.contains(country(activity)))
			return;

		new AlertDialog.Builder(activity)
				.setMessage(R.string.gdpr_message)
				.setCancelable(false)
				.setPositiveButton(R.string.gdpr_agree, (dialog, which) -> prefs.edit().putBoolean(PREF_PERSONALIZED_ADS, true).apply())
				.setNegativeButton(R.string.gdpr_disagree, (dialog, which) -> prefs.edit().putBoolean(PREF_PERSONALIZED_ADS, false).apply())
				.show();
	}

	private static String country(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM's country is tried first, then the network's, then the default locale's. For
		// example, with no SIM country and a network country of fr the result is fr; with neither,
		// a German locale gives de.
		String country = tm.getSimCountryIso();
		if (TextUtils.isEmpty(country))
			country = tm.getNetworkCountryIso();
		if (TextUtils.isEmpty(country))
			country = Locale.getDefault().getCountry();
		// Lowered with the root locale, so the comparison works the same under any default
		// language.
		return country.toLowerCase(Locale.ROOT);
	}
}
