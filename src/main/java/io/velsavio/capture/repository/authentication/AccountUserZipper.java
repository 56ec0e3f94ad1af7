/*
 * Combines the account info and user from two Singles into one Pair, first the account info and
 * then the user, so initialize can pass both on as one value.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.functions.BiFunction;
import io.velsavio.capture.auth.account.AccountInfo;
import io.velsavio.capture.model.User;

import kotlin.Pair;

final class AccountUserZipper<T1, T2, R> implements BiFunction<AccountInfo, User, Pair<AccountInfo, User>> {

    public static final AccountUserZipper INSTANCE = new AccountUserZipper();

    @Override
    public final Pair<AccountInfo, User> apply(AccountInfo accountInfo, User user) {
        return new Pair<>(accountInfo, user);
    }
}
