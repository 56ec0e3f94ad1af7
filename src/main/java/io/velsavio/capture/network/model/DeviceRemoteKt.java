/*
 * Strips a known suffix from an application id; the suffix list holds only .debug.
 */
package io.velsavio.capture.network.model;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DeviceRemoteKt {
    private static final List<String> appSuffix = CollectionsKt.listOf(".debug");

    // Drops the first known suffix the application id ends with
    @NotNull
    static final String normalizeAppId(@NotNull String appId) {
        Iterator iterator = ((Iterable)appSuffix).iterator();

        String it;
        // The search matches ignoring case and leaves it null when no suffix matches.
        do {
            if (!iterator.hasNext()) {
                it = null;
                break;
            }

            it = (String) iterator.next();
        } while(!StringsKt.endsWith(appId, it, true));

        if (it != null) {
            String suffix = it;
            // The removal check is case-sensitive, so com.app.debug becomes com.app but
            // com.app.DEBUG comes back unchanged.
            if (StringsKt.endsWith(appId, suffix, false)) {
                appId = appId.substring(0, appId.length() - suffix.length());
            }
        }

        return appId;
    }
}
