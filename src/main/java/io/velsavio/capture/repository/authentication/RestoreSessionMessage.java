/*
 * Supplies the fixed debug text logged once the account info and the user are both loaded, just
 * before SessionUpdater is created.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RestoreSessionMessage extends Lambda<String> implements Function0<String> {

    public static final RestoreSessionMessage INSTANCE = new RestoreSessionMessage();

    RestoreSessionMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Restoring user session";
    }
}
