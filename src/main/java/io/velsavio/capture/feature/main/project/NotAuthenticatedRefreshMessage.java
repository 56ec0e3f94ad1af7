/*
 * Lazily supplied log text for the warning the presenter writes when a refresh is skipped because
 * no user is logged in; one instance is shared.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NotAuthenticatedRefreshMessage extends Lambda implements Function0 {
    public static final NotAuthenticatedRefreshMessage INSTANCE = new NotAuthenticatedRefreshMessage();

    @Override
    public final Object invoke() {
        return "user was not authenticated when attempting to refresh user projects";
    }

    NotAuthenticatedRefreshMessage() {
        super(0);
    }
}
