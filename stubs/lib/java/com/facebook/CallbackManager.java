// Stand-in for com.facebook.CallbackManager (Facebook login, a sign-in service that cannot be
// reached here). It holds the login callback that LoginManager.registerCallback puts into it; no
// login activity runs here, so onActivityResult has nothing to deliver.
package com.facebook;

public class CallbackManager {
    private FacebookCallback<?> callback;

    CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    public void setCallback(FacebookCallback<?> callback) {
        this.callback = callback;
    }

    public FacebookCallback<?> getCallback() {
        return callback;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
