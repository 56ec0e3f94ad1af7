/*
 * A shared, stateless zero-argument function that returns the fixed debug text logged when
 * initialize starts loading the stored user for an account.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccountDetailsMessage extends Lambda<String> implements Function0<String> {

    public static final AccountDetailsMessage INSTANCE = new AccountDetailsMessage();

    AccountDetailsMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Getting user account details";
    }
}
