/*
 * Holds one user and builds the text from that user's toString only when invoke runs; a null user
 * gives "Got user: null".
 */
package io.velsavio.capture.repository.authentication;

import io.velsavio.capture.model.User;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GotUserMessage extends Lambda<String> implements Function0<String> {

    GotUserMessage(User user) {
        super(0);
        this.user = user;
    }

    @Override
    public final String invoke() {
        return "Got user: " + user;
    }

    final User user;
}
