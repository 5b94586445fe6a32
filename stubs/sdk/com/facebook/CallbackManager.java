// Stand-in for Facebook's CallbackManager (sign-in service): hands an activity result to the
// request pending for that code, once, and answers whether it did.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, ResultHandler> pending = new HashMap<>();

    public void expect(int requestCode, ResultHandler handler) {
        pending.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A handler answers once here; Facebook's stay registered.
        ResultHandler handler = pending.remove(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
