/*
 * Supplies the fixed trace text written first when initialize is called, before any account lookup
 * begins.
 */
package io.velsavio.capture.repository.authentication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InitializeMessage extends Lambda<String> implements Function0<String> {

    public static final InitializeMessage INSTANCE = new InitializeMessage();

    InitializeMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return ".initialize()";
    }
}
