/*
 * Bridges AccountManager's callback-style removeAccount into a Single. When the removal future
 * completes, its Boolean result goes to the emitter. If getResult throws instead, for example on
 * cancellation or an authenticator or I/O failure, that exception is sent as the error.
 */
package io.velsavio.capture.auth.account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

import io.reactivex.SingleEmitter;

import kotlin.jvm.internal.Intrinsics;

final class RemoveAccountCallback<V> implements AccountManagerCallback<Boolean> {
    public void run(AccountManagerFuture<Boolean> future) {
        try {
            SingleEmitter singleEmitter = this.emitter;
            Intrinsics.checkExpressionValueIsNotNull(future, "future");
            singleEmitter.onSuccess(future.getResult());
        } catch (Exception e) {
            this.emitter.onError(e);
        }
    }

    RemoveAccountCallback(SingleEmitter emitter) {
        super();
        this.emitter = emitter;
    }

    final SingleEmitter emitter;
}
