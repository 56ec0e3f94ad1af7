// Stand-in for com.facebook.FacebookCallback (Facebook login, a sign-in service that cannot be
// reached here): receives the outcome of one login.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
