// Stand-in for Firebase Auth's Facebook provider: the credential carries the name and email that
// Facebook login gave with the access token.
package com.google.firebase.auth;

import com.facebook.AccessToken;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        AccessToken issued = AccessToken.issued(accessToken);
        if (issued == null) {
            return new AuthCredential("facebook.com", accessToken, "", "");
        }
        return new AuthCredential("facebook.com", accessToken, issued.getEmail(), issued.getName());
    }
}
