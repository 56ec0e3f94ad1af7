/*
 * Drives the camera preview screen under Robolectric with one real capture file and checks what
 * each way out of it does. capture writes a small file where camera storage puts output.
 * openPreview wraps that file's URI in a one-item CaptureModel list extra and takes the activity
 * through setup. Each test then clicks, idles the main looper and inspects the activities started
 * for result, the result code and JobScheduler's pending jobs. The accept test covers the first
 * upload, which shows an interstitial, and a second upload, which does not; the discard test
 * confirms the back-press dialog and then runs the delete service's work itself.
 */
package io.velsavio.capture.feature.camera.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.interstitial.UploadInterstitialActivity;
import io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService;
import io.velsavio.capture.support.camera.service.DeleteCancelledCaptureFileService;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class CameraPreviewActivityTest {

    /**
     * Writes three bytes so the capture is a real, non-empty file at the path CameraFileStorage
     * chose; the discard test later checks that this same file is gone.
     */
    private static File capture(String name) throws Exception {
        File file = CameraFileStorage.createOutputFile(RuntimeEnvironment.getApplication(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * The caption is passed as null, so the caption checked in the accept test can only come from
     * text typed on screen.
     */
    private static Activity openPreview(File file) {
        ArrayList<CaptureModel> captures = new ArrayList<>();
        captures.add(new CaptureModel("staff-1", 0, CameraFileStorage.toUri(file.getAbsolutePath()), null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPreviewActivity.class)
                .putParcelableArrayListExtra("io.velsavio.extra.capture_model", captures);
        ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class, intent);
        // setup takes the activity through create, start, resume and becoming visible, so its
        // views can be looked up at once.
        return controller.setup().get();
    }

    @Test
    public void acceptedCapturesGoToTheUploadQueueWithTheirCaptionAfterTheFirstUploadInterstitial() throws Exception {
        TestUsers.signIn("gus@example.com", "Gus");
        // Both calls are blocked on, so the project membership and the stored project list exist
        // before the preview opens.
        TestUsers.component().userRepository.get().joinProject("staff-stories").subscribeOn(Schedulers.io()).blockingGet();
        TestUsers.component().projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Activity activity = openPreview(capture("IMG_1.jpg"));
        RecyclerView list = activity.findViewById(R.id.velsavio_recyclerview);
        // Measuring and laying out the RecyclerView makes it bind rows; without this,
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        TextInputLayout caption = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.velsavio_input_caption_wrapper);
        caption.getEditText().setText("My desk");
        // Clicking the row itself is expected to start the gallery for result, checked before the
        // accept action is used.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Idling the main looper lets work posted by the accept click run before the started
        // intent is read.
        activity.findViewById(R.id.velsavio_action_accept_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent interstitial = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UploadInterstitialActivity.class.getName(), interstitial.getComponent().getClassName());
        // Handing RESULT_OK back as the interstitial's result is what lets the preview finish with
        // RESULT_OK and schedule the upload job.
        shadowOf(activity).receiveResult(interstitial, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("My desk", ((CameraPreviewAdapter) list.getAdapter()).getItems().get(0).caption);
        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The upload is checked as a pending job with id 10002 whose service is
        // EnqueueUploadService, not by running that job.
        assertEquals(EnqueueUploadService.class.getName(), shadowOf(jobs).getPendingJob(10002).getService().getClassName());

        // Only the first upload shows the interstitial; the next one is queued at once.
        jobs.cancelAll();
        // Jobs were cancelled just above, so a job with id 10002 found at the end can only come
        // from this second preview.
        Activity second = openPreview(capture("IMG_3.jpg"));
        second.findViewById(R.id.velsavio_action_accept_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null next-started intent shows no interstitial was launched this time, yet the screen
        // still finishes and schedules the same job.
        assertEquals(null, shadowOf(second).getNextStartedActivityForResult());
        assertTrue(second.isFinishing());
        assertEquals(EnqueueUploadService.class.getName(), shadowOf(jobs).getPendingJob(10002).getService().getClassName());
    }

    @Test
    public void discardingAfterConfirmationDeletesTheCapturedFile() throws Exception {
        TestUsers.signIn("hana@example.com", "Hana");
        File file = capture("IMG_2.jpg");
        Activity activity = openPreview(file);

        // Back press asks for confirmation; the positive button is the discard choice, after which
        // the activity finishes with RESULT_CANCELED and a delete job is pending.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(DeleteCancelledCaptureFileService.class.getName(), shadowOf(jobs).getPendingJob(10003).getService().getClassName());

        // The job's work: capture files are deleted, a picked gallery item is left alone.
        ArrayList<String> uris = new ArrayList<>();
        // The list mixes the capture's own file URI with a content URI, so one call covers both
        // kinds of entry the service is handed.
        uris.add(CameraFileStorage.toUri(file.getAbsolutePath()).toString());
        uris.add("content://media/external/images/media/7");
        // onHandleWork is reached by reflection and run on a created service, because the
        // scheduled job itself is never run here.
        Method work = DeleteCancelledCaptureFileService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.buildService(DeleteCancelledCaptureFileService.class).create().get(),
                new Intent().putStringArrayListExtra("io.velsavio.extra.capture_uris", uris));
        // Only the capture file's removal is asserted; the content URI entry must not stop it from
        // being deleted.
        assertFalse(file.exists());
    }
}
