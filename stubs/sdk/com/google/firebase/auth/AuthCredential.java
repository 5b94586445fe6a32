// Stand-in for Firebase Auth's credential: a provider and its token, with what the sign-in told.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String token;
    final String email;
    final String displayName;

    AuthCredential(String provider, String token, String email, String displayName) {
        this.provider = provider;
        this.token = token;
        this.email = email;
        this.displayName = displayName;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return provider;
    }

    String key() {
        return provider + ":" + token;
    }
}
