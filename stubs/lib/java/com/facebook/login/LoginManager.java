// Stand-in for com.facebook.login.LoginManager (Facebook login, a sign-in service that cannot be
// reached here). No Facebook app or web login runs: every login is answered as cancelled, unless a
// test called setTestAccount, in which case it succeeds with that account's access token. The
// answer goes, on the main thread, to the callback registered on the CallbackManager.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private static AccessToken testAccount;

    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * For tests: the account the following logins return; null makes them cancelled again.
     */
    public static void setTestAccount(AccessToken account) {
        testAccount = account;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setCallback(callback);
        this.callbackManager = callbackManager;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbackManager.setCallback(null);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final AccessToken account = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (callbackManager == null || callbackManager.getCallback() == null) {
                    return;
                }
                FacebookCallback<LoginResult> callback = (FacebookCallback<LoginResult>) callbackManager.getCallback();
                if (account == null) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(account));
                }
            }
        });
    }

    public void logOut() {
    }
}
