// Stand-in for Google sign-in's options (sign-in service): kept, not used.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String idTokenClient;

    GoogleSignInOptions(String idTokenClient) {
        this.idTokenClient = idTokenClient;
    }

    public static class Builder {
        private String idTokenClient;

        public Builder(GoogleSignInOptions options) {
            idTokenClient = options.idTokenClient;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClient = serverClientId;
            return this;
        }

        /**
         * This records nothing, unlike the real builder, which adds the email scope.
         */
        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClient);
        }
    }
}
