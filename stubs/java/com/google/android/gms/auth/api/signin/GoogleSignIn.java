// Stand-in for Google Sign-In (not reachable here): the sign-in screen is an Intent whose answer comes back
// with the extra EXTRA_ACCOUNT_ID (signed in) or without it (cancelled); the account is remembered until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
	public static final String EXTRA_ACCOUNT_ID = "account_id";
	public static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInAccount account;

	/**
	 * Ignores the options and activity; every client shares the one remembered account.
	 */
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return account;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra(EXTRA_ACCOUNT_ID) == null)
			return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "Sign-in was cancelled"));
		account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ACCOUNT_ID));
		return new Task<>(account, null);
	}
}
