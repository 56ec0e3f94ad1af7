/*
 * Adapts the SDK login callback to one subscription's emitter: success emits the access token as a
 * right value, and an SDK error emits a left Unknown. Every outcome completes the stream.
 */
package io.velsavio.capture.feature.authentication.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import io.reactivex.ObservableEmitter;
import io.velsavio.capture.common.EitherKt;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements FacebookCallback {

    final ObservableEmitter emitter;

    public final void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        Intrinsics.checkParameterIsNotNull(loginResult, "loginResult");
        this.emitter.onNext(EitherKt.right(loginResult.getAccessToken()));
        this.emitter.onComplete();
    }

    /**
     * A cancelled login completes with no value, so downstream sees an empty stream rather than an
     * error entry.
     */
    public final void onCancel() {
        this.emitter.onComplete();
    }

    public final void onError(FacebookException error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        this.emitter.onNext(EitherKt.left(FacebookAuthError.Unknown.instance));
        this.emitter.onComplete();
    }

    LoginCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }
}
