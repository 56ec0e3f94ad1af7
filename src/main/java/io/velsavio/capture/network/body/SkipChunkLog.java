/*
 * Supplies, as a no-argument function, the trace text StreamRequestBody logs before skipping the
 * first skipCount bytes of its source.
 */
package io.velsavio.capture.network.body;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SkipChunkLog extends Lambda implements Function0 {
    final long skipCount;

    @Override
    public final Object invoke() {
        return "writeTo() - Skip previously uploaded data chuck [skipCount=" + skipCount + "]";
    }

    SkipChunkLog(long skipCount) {
        super(0);
        this.skipCount = skipCount;
    }
}
