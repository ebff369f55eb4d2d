/*
 * Builds a view intent for the page: through the Facebook app's scheme when inApp is true, or as
 * the plain web address otherwise.
 */
package com.evvolia.plugins;

import android.content.Intent;
import android.net.Uri;

public class FacebookPage {

	public static final String PAGE_URL = "https://www.facebook.com/example";

	public static Intent openFacebookPage(boolean inApp) {
		if (inApp)
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + PAGE_URL));
		return new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE_URL));
	}
}
