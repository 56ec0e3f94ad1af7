/*
 * Deletes the files of discarded captures off the main thread as JobIntentService work.
 * Launcher.enqueue packs the uri strings into the intent extra that onHandleWork reads back.
 */
package io.velsavio.capture.support.camera.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.JobIntentService;

import dagger.android.AndroidInjection;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the files of captures the user threw away in the preview. Only files of the capture
 * storage are deleted; media picked from the gallery stays where it is.
 */
public final class DeleteCancelledCaptureFileService extends JobIntentService {

    /**
     * JobIntentService needs the same job id on every enqueue for this service class.
     */
    private static final int JOB_ID = 10003;
    private static final String EXTRA_URIS = "io.velsavio.extra.capture_uris";

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidInjection.inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        ArrayList<String> uris = intent.getStringArrayListExtra(EXTRA_URIS);
        // The list is always present when the intent comes from Launcher.enqueue.
        for (String uriString : uris) {
            Uri uri = Uri.parse(uriString);
            if ("capture".equals(uri.getScheme())) {
                // A file that is already gone only makes delete() return false, and that result is
                // ignored.
                new File(CameraFileStorage.toFilePath(uri)).delete();
            }
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static void enqueue(Context context, ArrayList<String> uris) {
            Intent intent = new Intent(context, DeleteCancelledCaptureFileService.class);
            intent.putStringArrayListExtra(EXTRA_URIS, uris);
            enqueueWork(context, DeleteCancelledCaptureFileService.class, JOB_ID, intent);
        }
    }
}
