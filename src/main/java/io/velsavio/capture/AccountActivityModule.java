/*
 * Declares the injector interface for AccountActivity with its abstract builder, both taken from
 * dagger-android's AndroidInjector types.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.account.AccountActivity;

public abstract class AccountActivityModule {
    public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
        abstract class Builder extends AndroidInjector.Builder<AccountActivity> {}
    }
}
