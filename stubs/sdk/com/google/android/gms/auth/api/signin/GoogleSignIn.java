// Stand-in for Google sign-in (sign-in service): the account is what the host hands back in the
// sign-in result's extras (id, email, idToken, and displayName where given); without an ID token
// the sign-in failed. The account is kept for its ID token, so Firebase reads the profile behind it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class GoogleSignIn {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private static final Map<String, GoogleSignInAccount> accounts = new HashMap<>();

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID_TOKEN) == null) {
            return Tasks.forException(new ApiException("sign-in cancelled or failed"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_DISPLAY_NAME));
        accounts.put(account.getIdToken(), account);
        return Tasks.forResult(account);
    }

    /** The account this sign-in returned for an ID token, or null. */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        return accounts.get(idToken);
    }
}
