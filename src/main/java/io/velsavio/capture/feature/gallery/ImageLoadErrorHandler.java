/*
 * Error callback for the gallery bitmap load: it logs the throwable with a fixed message and
 * returns Unit. A single shared INSTANCE is used because the callback holds no state.
 */
package io.velsavio.capture.feature.gallery;

import io.velsavio.capture.framework.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageLoadErrorHandler extends Lambda implements Function1 {
    public static final ImageLoadErrorHandler INSTANCE = new ImageLoadErrorHandler();

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkParameterIsNotNull((Throwable) obj, "it");
        Logger.error(null, (Throwable) obj, (Function0) ImageLoadErrorMessage.INSTANCE, 1);
        return Unit.INSTANCE;
    }

    ImageLoadErrorHandler() {
        super(1);
    }
}
