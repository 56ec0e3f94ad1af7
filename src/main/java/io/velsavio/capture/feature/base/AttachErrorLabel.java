/*
 * Singleton no-argument Kotlin function returning a fixed label string; FeatureBasePresenter's
 * error handler passes INSTANCE to Logger.logError with each caught throwable.
 */
package io.velsavio.capture.feature.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AttachErrorLabel extends Lambda implements Function0 {

    public static final AttachErrorLabel INSTANCE = new AttachErrorLabel();

    AttachErrorLabel() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "FeatureBasePresenter$attachErrorHandler()";
    }
}
