/*
 * Replaces every occurrence of the Google Cloud Storage host with media.example, and returns null
 * and other URLs unchanged.
 */
package io.velsavio.capture.ui;

public final class StorageUrlRewriter {
    public static String rewriteStorageUrl(String url) {
        if (url != null && url.contains("storage.googleapis.com")) {
            String result = url.replace("storage.googleapis.com", "media.example");
            return result;
        }
        return url;
    }
}
