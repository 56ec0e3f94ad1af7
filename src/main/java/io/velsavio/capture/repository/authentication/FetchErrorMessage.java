/*
 * Supplies the fixed text that FetchErrorLogger passes, along with the throwable, when the API
 * fetch of the authenticated user fails.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FetchErrorMessage extends Lambda<String> implements Function0<String> {

    public static final FetchErrorMessage INSTANCE = new FetchErrorMessage();

    FetchErrorMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Error fetching authenticated user from API";
    }
}
