// Stand-in for Firebase Auth's UserInfo: one linked provider of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();

    String getEmail();

    String getDisplayName();
}
