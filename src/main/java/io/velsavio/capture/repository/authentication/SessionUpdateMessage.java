/*
 * Supplies the fixed debug text that SessionUpdater logs on each subscription, immediately before
 * it writes credentials into the user session.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SessionUpdateMessage extends Lambda<String> implements Function0<String> {

    public static final SessionUpdateMessage INSTANCE = new SessionUpdateMessage();

    SessionUpdateMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "Updating user session with credentials";
    }
}
