/*
 * Turns the repository's first system account into a Single. Subscribing emits that account, or
 * fails with NoAccountException when no account of the session's type exists. The lookup runs
 * again on each subscription, on the subscribing thread.
 */
package io.velsavio.capture.auth.account;

import android.accounts.Account;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.velsavio.capture.repository.authentication.NoAccountException;

import kotlin.jvm.internal.Intrinsics;

final class CurrentAccountEmitter<T> implements SingleOnSubscribe<Account> {
    public void subscribe(SingleEmitter<Account> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        Account account = this.repository.findSystemAccount();
        if (account == null) {
            emitter.onError(new NoAccountException());
        } else {
            emitter.onSuccess(account);
        }
    }

    CurrentAccountEmitter(SystemAccountRepository repository) {
        super();
        this.repository = repository;
    }

    final SystemAccountRepository repository;
}
