/*
 * Supplies the fixed log message for a swipe-to-refresh; one shared INSTANCE is reused because it
 * holds no state.
 */
package io.velsavio.capture.feature.main.upload;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshLogger extends Lambda<String> implements Function0<String> {

    public static final RefreshLogger INSTANCE = new RefreshLogger();

    @Override
    public final String invoke() {
        return ".onRefresh()";
    }

    RefreshLogger() {
        super(0);
    }
}
