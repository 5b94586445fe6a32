// Stand-in for Firebase Auth (sign-in service, not served here): accounts live in memory. A
// credential's provider and token always sign in the same user; an email's first sign-in makes its
// account, and a wrong password later fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = users.get(credential.key());
        if (user == null) {
            user = new FirebaseUser(this);
            link(user, credential);
        }
        return signIn(user, credential);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        AuthCredential credential = new AuthCredential("password", email, email, null);
        // An unknown email makes its account here, while Firebase fails and leaves creation to
        // createUserWithEmailAndPassword.
        if (!passwords.containsKey(email)) {
            passwords.put(email, password);
            link(new FirebaseUser(this), credential);
        } else if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD", "wrong password for " + email));
        }
        return signIn(users.get(credential.key()), credential);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        // Firebase also calls a new listener once when it is registered; this stub waits for the
        // next change.
        listeners.add(listener);
    }

    Task<AuthResult> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        FirebaseUser holder = users.get(credential.key());
        if (holder != null && holder != user) {
            // Firebase throws a FirebaseAuthUserCollisionException here; this stub throws the base
            // class with the same code.
            return Tasks.forException(new FirebaseAuthException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "this credential is already linked to another user"));
        }
        link(user, credential);
        return Tasks.forResult(new AuthResult(user, credential));
    }

    private void link(FirebaseUser user, AuthCredential credential) {
        users.put(credential.key(), user);
        user.addProvider(credential);
    }

    private Task<AuthResult> signIn(FirebaseUser user, AuthCredential credential) {
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user, credential));
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }
}
