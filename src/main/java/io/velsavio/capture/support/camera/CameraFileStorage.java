/*
 * Maps files in the app's capture folder to "capture" uris and back, tells images from videos, and
 * decodes bitmaps from either kind. toUri and uriFromPath build uris from paths; toFilePath,
 * getFilePath and localUriFor all turn uris back into paths through Uri.getPath(). getMediaType is
 * the single classifier that resolveCaptureResult and loadContentBitmap build on. The nested
 * Function0 classes are log messages that are only built when invoke runs. No member keeps state,
 * so the methods can be called in any order.
 */
package io.velsavio.capture.support.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Files written by the camera live in the "capture" folder of the storage dir. They are handed
 * around as capture uris ("capture:///path/to/file"), which the loaders and the player turn back
 * into file paths.
 */
public final class CameraFileStorage {

    /**
     * Every member is static, so this instance carries no state.
     */
    public static final CameraFileStorage INSTANCE = new CameraFileStorage();

    private CameraFileStorage() {
    }

    public static File getStorageDir(Context context) {
        // The app's internal files dir, so captures stay in the app's own storage.
        return context.getFilesDir();
    }

    /**
     * Creates the capture folder if needed and returns the file for the given name in it.
     */
    public static File createOutputFile(Context context, String fileName) {
        File captureDir = new File(getStorageDir(context), "capture");
        // mkdirs does nothing when the folder already exists, so calling this for every new file
        // is fine.
        captureDir.mkdirs();
        return new File(captureDir, fileName);
    }

    public static Uri toUri(String filePath) {
        return Uri.parse("capture://" + filePath);
    }

    public static Uri uriFromPath(String filePath) {
        return toUri(filePath);
    }

    public static String toFilePath(Uri uri) {
        // The scheme is not checked, so any uri gives its path.
        return uri.getPath();
    }

    public static String getFilePath(Uri uri) {
        return uri.getPath();
    }

    /**
     * Upload records keep the plain file path of a media uri.
     */
    public static String localUriFor(String uri) {
        return Uri.parse(uri).getPath();
    }

    public static boolean isContentUri(Uri uri) {
        return "content".equals(uri.getScheme());
    }

    /**
     * Content uris are asked for their type; files of the capture storage are told apart by their
     * extension.
     */
    public static int getMediaType(Context context, Uri uri) {
        if (isContentUri(uri)) {
            return MediaTypeKt.mediaType(context, uri);
        }
        String path = uri.getPath();
        // "/x/VID_1.MP4" gives "mp4", since MimeTypeMap expects lower case. Without a dot,
        // lastIndexOf returns -1, so the whole path is taken as the extension, no type is found
        // and the file counts as an image.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Unknown extensions and any non-video type fall through to IMAGE.
        if (type != null && type.startsWith("video")) {
            return CaptureResult.VIDEO;
        }
        return CaptureResult.IMAGE;
    }

    /**
     * Only capture uris have a result; any other uri gives null.
     */
    public static CaptureResult resolveCaptureResult(Context context, Uri uri) {
        if (!"capture".equals(uri.getScheme())) {
            return null;
        }
        return getMediaType(context, uri) == CaptureResult.VIDEO ? CaptureResult.RECORDING : CaptureResult.CAPTURE;
    }

    public static Bitmap loadContentBitmap(Context context, Uri uri) {
        // A video yields a representative frame rather than its encoded data.
        if (getMediaType(context, uri) == CaptureResult.VIDEO) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                return retriever.getFrameAtTime();
            } finally {
                try {
                    // release() is declared to throw IOException, hence the catch; being in
                    // finally, it also runs when reading the frame failed.
                    retriever.release();
                } catch (IOException e) {
                    // Nothing is left to clean up once releasing failed
                }
            }
        }
        // The stream is closed by try-with-resources. A read failure becomes an unchecked
        // exception naming the uri, and decodeStream returns null for data it cannot decode.
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read " + uri, e);
        }
    }

    public static Bitmap decodeCapture(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeRecording(String path) {
        // MINI_KIND asks for the small thumbnail; createVideoThumbnail returns null when the video
        // cannot be read.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Log messages of the capture storage clean-up on logout.
     */
    public static final class StorageInitAction extends Lambda implements Function0 {
        public static final StorageInitAction INSTANCE = new StorageInitAction();

        StorageInitAction() {
            // 0 is the arity passed to Kotlin's Lambda base, matching Function0.
            super(0);
        }

        @Override
        public final Object invoke() {
            return "Clearing the capture storage";
        }
    }

    /**
     * The message shows files.length, so files must not be null.
     */
    public static final class StorageFilesListedAction extends Lambda implements Function0 {
        final File[] files;

        public StorageFilesListedAction(File[] files) {
            super(0);
            this.files = files;
        }

        @Override
        public final Object invoke() {
            return "Found " + files.length + " files in the capture storage";
        }
    }

    public static final class DeletingFileAction extends Lambda implements Function0 {
        final File file;

        public DeletingFileAction(File file) {
            super(0);
            this.file = file;
        }

        @Override
        public final Object invoke() {
            return "Deleting " + file.getAbsolutePath();
        }
    }

    public static final class FileDeletedAction extends Lambda implements Function0 {
        public static final FileDeletedAction INSTANCE = new FileDeletedAction();

        FileDeletedAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "File deleted";
        }
    }

    public static final class FileDeleteFailedAction extends Lambda implements Function0 {
        public static final FileDeleteFailedAction INSTANCE = new FileDeleteFailedAction();

        FileDeleteFailedAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "Failed to delete the file";
        }
    }

    public static final class EmptyStorageAction extends Lambda implements Function0 {
        public static final EmptyStorageAction INSTANCE = new EmptyStorageAction();

        EmptyStorageAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return "The capture storage is empty";
        }
    }
}
