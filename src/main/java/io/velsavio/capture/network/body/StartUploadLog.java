/*
 * Supplies, as a no-argument function, the trace text StreamRequestBody logs when writeTo starts
 * sending, carrying the range start.
 */
package io.velsavio.capture.network.body;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartUploadLog extends Lambda implements Function0 {
    final long skipCount;

    @Override
    public final Object invoke() {
        return "writeTo() - Starting upload [skipCount=" + skipCount + "]";
    }

    StartUploadLog(long skipCount) {
        super(0);
        this.skipCount = skipCount;
    }
}
