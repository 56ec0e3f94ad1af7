/*
 * Deferred step of initialize that, when subscribed, copies the account's name, user id and access
 * token plus the loaded user into the repository's UserSession and then emits that user.
 */
package io.velsavio.capture.repository.authentication;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.velsavio.capture.auth.account.AccountInfo;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.model.User;

final class SessionUpdater<T> implements SingleOnSubscribe<User> {

    SessionUpdater(AuthenticationRepositoryImpl repository, AccountInfo accountInfo, User user) {
        this.repository = repository;
        this.accountInfo = accountInfo;
        this.user = user;
    }

    @Override
    public final void subscribe(SingleEmitter<User> emitter) {
        Logger.INSTANCE.debug(SessionUpdateMessage.INSTANCE);
        repository.userSession.updateCredentials(accountInfo.accountName, accountInfo.userId, accountInfo.accessToken, user);
        // Success is emitted only after the session write returns; if updateCredentials throws,
        // Single.create routes the exception to onError, where initialize logs and swallows it.
        emitter.onSuccess(user);
    }

    final AuthenticationRepositoryImpl repository;
    final AccountInfo accountInfo;
    final User user;
}
