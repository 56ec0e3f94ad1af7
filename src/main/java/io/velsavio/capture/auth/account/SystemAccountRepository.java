/*
 * Implements AccountRepository over Android's AccountManager, treating the first account of the
 * session's metadata-key type as the app's account. getAccountInfo looks that account up through
 * CurrentAccountEmitter, then requests a full-access token, which reaches
 * VelsavioAuthenticator.getAuthToken. saveAccount validates the data, removes any existing
 * account, then adds the new one with its id as user data and stores its token. All work runs
 * inside Single.create or flatMap, so nothing happens until subscription, and several steps block
 * the subscribing thread.
 */
package io.velsavio.capture.auth.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.annotation.TargetApi;
import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.auth.VelsavioAuthenticator;
import io.velsavio.capture.framework.android.AppUtils;
import io.velsavio.capture.repository.authentication.InvalidAccountException;
import io.velsavio.capture.repository.session.UserSession;

import kotlin.jvm.internal.Intrinsics;

public final class SystemAccountRepository implements io.velsavio.capture.auth.account.AccountRepository {
    final AccountManager accountManager;

    final UserSession userSession;

    public final Single<AccountInfo> getAccountInfo() {
        Single accountSingle = Single.create(new CurrentAccountEmitter(this));
        Intrinsics.checkExpressionValueIsNotNull(accountSingle, "Single.create { emitter \u2026)\n            }\n        }");
        Single infoSingle = accountSingle.flatMap(new Function<Account, Single<AccountInfo>>() {
            @Override
            public final Single<AccountInfo> apply(Account it) {
                Intrinsics.checkParameterIsNotNull(it, "it");

                Single<AccountInfo> single;
                try {
                    // getResult blocks until the authenticator answers. Because no Activity is
                    // passed, a reply that needs sign-in arrives as a Bundle with an Intent and no
                    // token, so authToken is null and its check below throws.
                    AccountManagerFuture<Bundle> future = SystemAccountRepository.this.accountManager.getAuthToken(it, "velsavio_auth_token_full_access", null, null, null, null);
                    Intrinsics.checkExpressionValueIsNotNull(future, "accountManager.getAuthTo\u2026, null, null, null, null)");
                    Bundle result = future.getResult();
                    String accountName = it.name;
                    String userId = SystemAccountRepository.this.accountManager.getUserData(it, VelsavioAuthenticator.ACCOUNT_ID);
                    // "authtoken" is the value of AccountManager.KEY_AUTHTOKEN.
                    String authToken = result.getString("authtoken");
                    Intrinsics.checkExpressionValueIsNotNull(accountName, "accountName");
                    // Taken from the session rather than from the Account; findSystemAccount
                    // searches by the same key.
                    String accountType = SystemAccountRepository.this.userSession.getMetadataKey();
                    Intrinsics.checkExpressionValueIsNotNull(userId, "userId");

                    Intrinsics.checkExpressionValueIsNotNull(authToken, "authToken");

                    single = Single.just(new AccountInfo(accountName, accountType, userId, authToken));
                } catch (Exception e) {
                    single = Single.error(e);
                }

                return single;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(infoSingle, "getSystemAccountSingle()\u2026)\n            }\n        }");
        return infoSingle;
    }

    public final Single<AccountAuthData> saveAccount(final AccountAuthData result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        Single single = Single.create(new SingleOnSubscribe() {
            public final void subscribe(SingleEmitter emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // Invalid data fails before any existing account is touched.
                if (!result.isValid()) {
                    emitter.onError(new InvalidAccountException());
                } else {
                    Account oldAccount = SystemAccountRepository.this.findSystemAccount();
                    // blockingGet waits for the removal: on API 22 and later it finishes inside
                    // the call, and on earlier releases it waits for RemoveAccountCallback. A
                    // false result stops the save, so the new account is not added next to the old
                    // one. An error thrown by blockingGet leaves subscribe, and Single.create
                    // turns it into an error signal.
                    if (oldAccount != null && !(Boolean) SystemAccountRepository.this.removeAccount(oldAccount).blockingGet()) {
                        emitter.onError(new IllegalStateException("Error removing old system account"));
                    } else {
                        Account systemAcc = new Account(result.getAuthAccount(), result.getAccountType());
                        // The id bundle becomes the account's user data, which getAccountInfo and
                        // VelsavioAuthenticator read back under ACCOUNT_ID. The token is stored
                        // under the same full-access type that getAccountInfo requests, so a later
                        // peekAuthToken finds it.
                        SystemAccountRepository.this.accountManager.addAccountExplicitly(systemAcc, null, result.createAccountIdBundle());
                        SystemAccountRepository.this.accountManager.setAuthToken(systemAcc, "velsavio_auth_token_full_access", result.getAuthToken());
                        emitter.onSuccess(result);
                    }
                }

            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create<Authentica\u2026Success(result)\n        }");
        return single;
    }

    public final Single<Boolean> removeSystemAccount() {
        // When no account exists, this resolves to false rather than failing.
        return this.removeAccount(this.findSystemAccount());
    }

    @TargetApi(value = 22)
    final Single<Boolean> removeAccount(final Account account) {
        Single single;
        // A null account yields false at once, without calling AccountManager.
        if (account == null) {
            single = Single.just(Boolean.FALSE);
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(false)");
        } else {
            single = Single.create(new SingleOnSubscribe() {
                public final void subscribe(SingleEmitter emitter) {
                    Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                    // removeAccountExplicitly is only available from API 22
                    if (AppUtils.isSdkAtLeast(22)) {
                        emitter.onSuccess(Boolean.valueOf(SystemAccountRepository.this.accountManager.removeAccountExplicitly(account)));
                    } else {
                        // The null handler makes AccountManager run the callback on the main
                        // thread.
                        SystemAccountRepository.this.accountManager.removeAccount(account, new RemoveAccountCallback(emitter), null);
                    }

                }
            });
            Intrinsics.checkExpressionValueIsNotNull(single, "Single.create { emitter \u2026)\n            }\n        }");
        }

        return single;
    }

    final Account findSystemAccount() {
        String accountType = this.userSession.getMetadataKey();
        // Only the first element is used; with several accounts of the type, saveAccount removes
        // only that first one. An empty array gives null.
        Account[] accounts = this.accountManager.getAccountsByType(accountType);
        Intrinsics.checkExpressionValueIsNotNull(accounts, "accounts");
        boolean isEmpty;
        if (accounts.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        return isEmpty ? null : accounts[0];
    }

    /**
     * Both dependencies are required; a null fails at construction.
     */
    public SystemAccountRepository(AccountManager accountManager, UserSession userSession) {
        Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.accountManager = accountManager;
        this.userSession = userSession;
    }

}
