/*
 * Supplies the fixed debug text logged when restoring the session in initialize fails at any step
 * and the error is swallowed.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotAuthenticatedMessage extends Lambda<String> implements Function0<String> {

    public static final NotAuthenticatedMessage INSTANCE = new NotAuthenticatedMessage();

    NotAuthenticatedMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "User is not authenticated";
    }
}
