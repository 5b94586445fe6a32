// Stand-in for Firebase Auth's AdditionalUserInfo: the provider and the profile its sign-in gave.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public class AdditionalUserInfo {
    private final String providerId;
    private final Map<String, Object> profile = new HashMap<>();

    AdditionalUserInfo(AuthCredential credential) {
        providerId = credential.provider;
        profile.put("email", credential.email);
        profile.put("name", credential.displayName);
    }

    public String getProviderId() {
        return providerId;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
