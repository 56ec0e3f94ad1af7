/*
 * Bridges the callback-based SDK login into an observable: each subscription starts a login from
 * the given fragment and hands results to a LoginCallback bound to that subscription's emitter.
 * Disposing the subscription unregisters the callback from the shared callback manager.
 */
package io.velsavio.capture.feature.authentication.facebook;

import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FacebookLoginSubscriber<T> implements ObservableOnSubscribe {

    final LoginManager loginManager;
    final CallbackManager callbackManager;
    final Fragment fragment;
    final List permissions;

    public final void subscribe(ObservableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // A new callback for each subscription, so each one emits only into its own emitter.
        FacebookCallback callback = (FacebookCallback) (new LoginCallback(emitter));
        // The cancellable is set before the login starts, so a dispose arriving afterwards removes
        // the callback.
        emitter.setCancellable((Cancellable) (new Cancellable() {
            public final void cancel() {
                FacebookLoginSubscriber.this.loginManager.unregisterCallback(FacebookLoginSubscriber.this.callbackManager);
            }
        }));
        // Starting before registering still works, because the login result only comes back later
        // through the fragment's onActivityResult.
        loginManager.logInWithReadPermissions(FacebookLoginSubscriber.this.fragment, (Collection) FacebookLoginSubscriber.this.permissions);
        loginManager.registerCallback(FacebookLoginSubscriber.this.callbackManager, callback);
    }

    FacebookLoginSubscriber(LoginManager loginManager, CallbackManager callbackManager, Fragment fragment,
        List permissions) {
        this.loginManager = loginManager;
        this.callbackManager = callbackManager;
        this.fragment = fragment;
        this.permissions = permissions;
    }
}
