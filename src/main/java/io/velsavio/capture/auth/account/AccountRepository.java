/*
 * Reactive contract for reading, saving and removing the app's system account, each returning a
 * Single.
 */
package io.velsavio.capture.auth.account;

import io.reactivex.Single;
import io.velsavio.capture.auth.AccountAuthData;

public interface AccountRepository {

    Single<Boolean> removeSystemAccount();

    Single<AccountInfo> getAccountInfo();

    Single<AccountAuthData> saveAccount(AccountAuthData result);
}
