/*
 * Account-manager authenticator screen that hands control to the shared authentication flow as
 * soon as it is created. On success it stores the result bundle as the authenticator result and
 * finishes; on cancel it finishes without setting a result.
 */
package io.velsavio.capture.feature.authentication;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;

import io.velsavio.capture.auth.AccountAuthData;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationActivity extends AccountAuthenticatorActivity {

    public static final Companion companion = new Companion();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthenticationFlow.start(this, new AuthenticationListener() {
            @Override
            public final void onSuccess(AccountAuthData result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // The bundle has to be stored before finish(), because the base activity sends the
                // stored result to the account manager when it finishes.
                setAccountAuthenticatorResult(result.getBundle());
                finish();
            }

            @Override
            public final void onCancelled() {
                finish();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
