/*
 * Debug message supplier that reports the scheme of the preview URI. The text is built only when
 * invoked, and a URI without a scheme prints "Scheme: null".
 */
package io.velsavio.capture.feature.gallery;

import android.net.Uri;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageSchemeLogMessage extends Lambda implements Function0 {
    final Uri uri;

    ImageSchemeLogMessage(Uri uri) {
        super(0);
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        sb.append("Scheme: ");
        Uri uri = this.uri;
        Intrinsics.checkExpressionValueIsNotNull(uri, "previewUri");
        sb.append(uri.getScheme());
        return sb.toString();
    }
}
