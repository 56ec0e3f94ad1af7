/*
 * Lazily supplied log text for the warning the presenter writes when projects are not observed
 * because no user is logged in; one instance is shared.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotAuthenticatedObserveMessage extends Lambda implements Function0 {
    public static final NotAuthenticatedObserveMessage INSTANCE = new NotAuthenticatedObserveMessage();

    @Override
    public final Object invoke() {
        return "user was not authenticated when attempting to observe user projects";
    }

    NotAuthenticatedObserveMessage() {
        super(0);
    }
}
