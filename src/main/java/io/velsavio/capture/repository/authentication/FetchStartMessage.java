/*
 * Supplies the fixed text that CacheFallbackFunction logs just before it fetches the user by
 * access token, after the lookup by id has failed.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FetchStartMessage extends Lambda<String> implements Function0<String> {

    public static final FetchStartMessage INSTANCE = new FetchStartMessage();

    FetchStartMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Fetching authenticated user from API";
    }
}
