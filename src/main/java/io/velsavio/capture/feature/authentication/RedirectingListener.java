/*
 * Decorator over the caller's listener that brings the originating activity back to the top before
 * forwarding either outcome to the wrapped listener.
 */
package io.velsavio.capture.feature.authentication;

import android.app.Activity;
import android.content.Intent;

import io.velsavio.capture.auth.AccountAuthData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps another listener and redirects the user back to the calling activity [activity].
 */
final class RedirectingListener implements AuthenticationListener {

    /**
     * The activity stays referenced for the whole flow, since the static pending slot holds this
     * wrapper until an outcome arrives.
     */
    private final Activity activity;
    private final AuthenticationListener listener;


    public RedirectingListener(Activity activity, AuthenticationListener listener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(AccountAuthData result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        // Relaunching the same class with CLEAR_TOP and SINGLE_TOP finishes the sign-in screens
        // stacked above it and reuses the running instance, which gets the intent through
        // onNewIntent instead of being recreated.
        Intent intent = new Intent(activity, activity.getClass())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        listener.onSuccess(result);
    }

    @Override
    public final void onCancelled() {
        // Same relaunch as on success, so the user lands back at the caller whichever way the flow
        // ends.
        Intent intent = new Intent(activity, activity.getClass())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        listener.onCancelled();
    }
}
