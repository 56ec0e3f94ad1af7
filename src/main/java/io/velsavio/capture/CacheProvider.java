/*
 * Creates the OkHttp disk cache, preferring the external cache directory and falling back to the
 * internal one.
 */
package io.velsavio.capture;

import android.content.Context;
import android.util.Log;

import java.io.File;

import io.velsavio.capture.framework.logging.Logger;
import okhttp3.Cache;

abstract class CacheProvider {

    static Cache createCache(Context context) {
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable.
        if (cacheDir == null) cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes, the cache's size limit.
            return new Cache(cacheDir, 10 * 1024 * 1024);
        } else {
            Logger.logWithLevel(null, CacheProvider::cacheUnavailableMessage, Log.DEBUG);
            return null;
        }
    }

    private static String cacheUnavailableMessage() {
        return "OkHttp cache unavailable";
    }
}
