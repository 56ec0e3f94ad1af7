/*
 * Keeps one process-wide pending listener that links the activity starting sign-in to the screens
 * that later end it. start wraps the caller's listener so the caller is brought back to the front,
 * stores that wrapper, then opens the welcome screen. Later, deliverResult or cancel takes the
 * stored listener, clears the slot and notifies it. A second start while one is pending only logs,
 * then overwrites the earlier listener.
 */
package io.velsavio.capture.feature.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.framework.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Manager class for the global authentication flow.
 */
public final class AuthenticationFlow {

    public static final AuthenticationFlow instance = new AuthenticationFlow();

    /**
     * Null while no flow is running; set by start and cleared by whichever of deliverResult or
     * cancel runs first.
     */
    private static AuthenticationListener pendingListener;

    private AuthenticationFlow() {
    }

    public static final AuthenticationListener getPendingListener() {
        return pendingListener;
    }

    public static void start(Activity resultReceiver, AuthenticationListener listener) {
        Intrinsics.checkParameterIsNotNull(resultReceiver, "resultReceiver");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        Logger.log((Function0)LogStartCalled.instance);

        if (pendingListener != null) {
            Logger.log((Function0)LogAlreadyInProgress.instance);
        }

        class LogStartingAuth extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return "Starting auth flow from " + resultReceiver.getClass().getSimpleName() + "..";
            }

            LogStartingAuth() {
                super(0);
            }
        }

        Logger.log((Function0)(new LogStartingAuth()));

        // Wrapping here means the starting activity is relaunched on top before the caller's own
        // listener runs.
        pendingListener = (AuthenticationListener)(new RedirectingListener(resultReceiver, listener));

        Context context = (Context)resultReceiver;
        Intrinsics.checkParameterIsNotNull(context, "context");
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    public static void deliverResult(AccountAuthData result) {
        Intrinsics.checkParameterIsNotNull(result, "result");

        Logger.log((Function0)LogSuccess.instance);

        // With nothing pending, the result is dropped after logging, so a late or duplicate
        // delivery does nothing.
        if (pendingListener == null)
            return;

        // The slot is cleared before the callback runs, so a listener that starts a new flow from
        // inside onSuccess or onCancelled keeps that new listener.
        AuthenticationListener listener = pendingListener;
        pendingListener = (AuthenticationListener)null;

        if (listener == null)
            Intrinsics.throwNpe();

        listener.onSuccess(result);
    }

    public static void cancel() {
        Logger.log((Function0)LogCancelled.instance);

        if (pendingListener == null)
            return;

        AuthenticationListener listener = pendingListener;
        pendingListener = (AuthenticationListener)null;

        if (listener == null)
            Intrinsics.throwNpe();

        listener.onCancelled();
    }
}
