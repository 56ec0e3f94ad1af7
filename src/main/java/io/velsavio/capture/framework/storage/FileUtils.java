package io.velsavio.capture.framework.storage;

import android.net.Uri;

import java.io.File;

/**
 * Removes local media files once they are no longer needed.
 */
public final class FileUtils {

    public FileUtils() {
    }

    /**
     * Deletes the file behind a file Uri or a plain path. Returns whether a file was deleted;
     * content Uris of other apps are left alone.
     */
    public static boolean deleteFile(String localUri) {
        Uri uri = Uri.parse(localUri);
        String path;
        if (uri.getScheme() == null) {
            path = localUri;
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
