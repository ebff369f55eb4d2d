// Stand-in for Google Sign-In's GoogleSignInClient: silent sign-in succeeds only with a remembered account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
	public static final int SIGN_IN_REQUIRED = 4;

	public Intent getSignInIntent() {
		return new Intent(GoogleSignIn.ACTION_SIGN_IN);
	}

	/**
	 * Reads only the shared static account; Play services can also refresh sign-in online.
	 */
	public Task<GoogleSignInAccount> silentSignIn() {
		if (GoogleSignIn.account == null)
			return new Task<>(null, new ApiException(SIGN_IN_REQUIRED, "Sign-in required"));
		return new Task<>(GoogleSignIn.account, null);
	}

	public Task<Void> signOut() {
		GoogleSignIn.account = null;
		return new Task<>(null, null);
	}
}
