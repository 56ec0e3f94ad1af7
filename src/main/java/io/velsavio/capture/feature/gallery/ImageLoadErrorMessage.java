/*
 * Stateless message supplier for the image load error log, shared through INSTANCE and returning
 * the same text on every call.
 */
package io.velsavio.capture.feature.gallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImageLoadErrorMessage extends Lambda implements Function0 {
    public static final ImageLoadErrorMessage INSTANCE = new ImageLoadErrorMessage();

    ImageLoadErrorMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Error loading image";
    }
}
