// Stand-in for Firebase Auth's sign-in or link result.
package com.google.firebase.auth;

/**
 * Firebase declares AuthResult an interface; this stub, a class.
 */
public class AuthResult {
    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.additionalUserInfo = new AdditionalUserInfo(credential);
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
