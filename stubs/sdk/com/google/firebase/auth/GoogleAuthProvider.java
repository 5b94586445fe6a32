// Stand-in for Firebase Auth's Google provider: the credential carries the email and name of the
// account that Google sign-in returned for the ID token.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(idToken);
        if (account == null) {
            return new AuthCredential("google.com", idToken, "", "");
        }
        return new AuthCredential("google.com", idToken, account.getEmail(), account.getDisplayName());
    }
}
