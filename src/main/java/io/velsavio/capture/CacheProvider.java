package io.velsavio.capture;

import android.content.Context;
import android.util.Log;

import java.io.File;

import io.velsavio.capture.framework.logging.Logger;
import okhttp3.c;

abstract class CacheProvider {

    /**
     * Prefers the external cache directory, falling back to internal storage; returns null and
     * logs at DEBUG when neither exists.
     */
    static c createCache(Context context) {
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not mounted.
        if (cacheDir == null) cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return new c(cacheDir);
        } else {
            Logger.logWithLevel(null, CacheProvider::cacheUnavailableMessage, Log.DEBUG);
            return null;
        }
    }

    private static String cacheUnavailableMessage() {
        return "OkHttp cache unavailable";
    }
}
