/*
 * Lazily supplied log text that the fragment writes at info level when the user pulls to refresh
 * the project list.
 */
package io.velsavio.capture.feature.main.project;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnRefreshMessage extends Lambda implements Function0 {
    public static final OnRefreshMessage INSTANCE = new OnRefreshMessage();

    @Override
    public final Object invoke() {
        return ".onRefresh()";
    }

    OnRefreshMessage() {
        super(0);
    }
}
