// Stand-in for Firebase Auth's user: a uid made once, and the providers linked to it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth) {
        this.auth = auth;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return "firebase";
    }

    public List<String> getProviders() {
        List<String> ids = new ArrayList<>();
        for (UserInfo info : providerData) {
            ids.add(info.getProviderId());
        }
        return ids;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // The token is the uid, a dot and a random UUID, not a signed JWT as Firebase returns, so
        // no server can verify it.
        return Tasks.forResult(new GetTokenResult(uid + "." + UUID.randomUUID()));
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.linkWithCredential(this, credential);
    }

    void addProvider(final AuthCredential credential) {
        if (getProviders().contains(credential.provider)) {
            return;
        }
        providerData.add(new UserInfo() {
            public String getProviderId() {
                return credential.provider;
            }

            public String getEmail() {
                return credential.email;
            }

            public String getDisplayName() {
                return credential.displayName;
            }
        });
    }
}
