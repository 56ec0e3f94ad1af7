/*
 * Tests the upload path end to end under Robolectric, against the test backend and the app's own
 * Dagger component. Each test first enqueues captures through EnqueueUploadService. It then runs
 * UploadManagerService by calling onStartJob directly, and finally checks the backend's stored
 * uploads and files, the local metadata queue, the upload notification and, in one test, the
 * screens that show the result. The helpers must run in this order: enqueueCapture has to leave a
 * pending job and a queued entry before runUploadJob, because both use job id 9.
 */
package io.velsavio.capture.service.uploadmanager.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.PersistableBundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import com.google.gson.JsonObject;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.projectdetail.ProjectDetailActivity;
import io.velsavio.capture.feature.shotdetail.ShotDetailActivity;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.model.UploadMetadata;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(AppTestRunner.class)
public class UploadFlowTest {

    /**
     * Writes eight known bytes into a file in camera storage. Tests then use its existence to see
     * local cleanup, and its content to compare what reached the backend.
     */
    private static File captureFile(String name) throws Exception {
        File file = CameraFileStorage.createOutputFile(RuntimeEnvironment.getApplication(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        return file;
    }

    /** Enqueues one capture of the first harbour shot, as the preview's upload does; the job's network. */
    private static int enqueueCapture(DaggerAppComponent c, Uri media) throws Exception {
        // The user joins the project and the projects are refetched before anything is enqueued.
        // Both calls block, running on the io scheduler, so the membership exists by the time the
        // capture names shot harbour-1.
        c.userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<CaptureModel> captures = new ArrayList<>();
        captures.add(new CaptureModel("harbour-1", 0, media, "At the quay"));

        // onHandleWork is called on this thread instead of going through the work queue. Whatever
        // it starts may still finish asynchronously, which is why the await below polls.
        EnqueueUploadService enqueue = Robolectric.buildService(EnqueueUploadService.class).create().get();
        enqueue.onHandleWork(new Intent().putParcelableArrayListExtra("io.velsavio.extra.capture_model", captures));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Passes only once both a pending job with id 9 and exactly one queued metadata entry
        // exist. The returned network type lets callers check the mobile data setting:
        // NETWORK_TYPE_ANY by default, NETWORK_TYPE_UNMETERED once it is disabled.
        TestBackend.await(() -> shadowOf(jobs).getPendingJob(9) != null
                && c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().size() == 1);
        return shadowOf(jobs).getPendingJob(9).getNetworkType();
    }

    /** Runs the upload job as JobScheduler would, until it calls jobFinished. */
    private static UploadManagerService runUploadJob() throws Exception {
        UploadManagerService service = Robolectric.buildService(UploadManagerService.class).create().get();
        // The job id 9 matches the job that enqueueCapture waited for. The other constructor
        // arguments are left null or default.
        service.onStartJob(new JobParameters(null, null, 9, new PersistableBundle(), null, null, 0, false, false, false,
                null, null, null));
        // The shadow flags the job finished when the service calls jobFinished.
        // getIsRescheduleNeeded then tells whether that call asked for a retry.
        TestBackend.await(() -> shadowOf(service).getIsJobFinished());
        return service;
    }

    private static String uploadNotice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text of notification 9; the tests compare it as an exact string.
        return shadowOf(manager).getNotification(9).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void anEnqueuedCaptureIsUploadedConfirmedAndThenRemovedLocally() throws Exception {
        String userId = TestUsers.signIn("fay@example.com", "Fay");
        DaggerAppComponent c = TestUsers.component();
        File file = captureFile("VID_1.mp4");
        // The device's last fix goes into the upload's metadata.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.55);
        fix.setLongitude(9.99);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Mobile data is left at its default here, so the job may run on any network.
        assertEquals("mobile data is allowed by default", JobInfo.NETWORK_TYPE_ANY,
                enqueueCapture(c, CameraFileStorage.toUri(file.getAbsolutePath())));

        UploadManagerService job = runUploadJob();
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
        assertEquals("Your uploads are done.", uploadNotice());
        // The local capture file is gone after a confirmed upload, and the queue entry below is
        // removed too.
        assertFalse(file.exists());
        JsonObject upload = TestBackend.backend().uploads(userId).get(0);
        assertEquals("harbour-1", upload.get("shot_id").getAsString());
        // The latitude equals the simulated fix of 53.55, within 1e-9.
        assertEquals(53.55, upload.get("latitude").getAsDouble(), 1e-9);
        assertTrue(c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());

        // The shot list of the project now counts the upload, in total and as the user's own.
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Activity detail = Robolectric.buildActivity(ProjectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProjectDetailActivity.class).putExtra("io.velsavio.extra.project_id", "harbour-festival")).setup().get();
        RecyclerView shots = detail.findViewById(R.id.velsavio_recyclerview);
        shots.measure(0, 0);
        // Layout runs inside the poll because the adapter fills asynchronously, and only laid-out
        // rows exist as children. The test waits for three rows and takes the first to be
        // harbour-1 with the user's upload.
        TestBackend.await(() -> {
            shots.layout(0, 0, 1080, 2000);
            TextView counts = shots.getChildCount() == 3 ? shots.getChildAt(0).findViewById(R.id.velsavio_item_subtitle) : null;
            return counts != null && counts.getText().toString().equals("1 uploads, 1 by you");
        });
        // The second row belongs to a shot with no uploads, so both its counts stay at 0.
        assertEquals("0 uploads, 0 by you", ((TextView) shots.getChildAt(1).findViewById(R.id.velsavio_item_subtitle)).getText().toString());

        // ... and the shot's detail lists it as a sample, which opens in the gallery.
        shots.getChildAt(0).performClick();
        // The activity is built from the intent recorded when the row was clicked, so it gets that
        // intent's extras.
        Activity shot = Robolectric.buildActivity(ShotDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView samples = shot.findViewById(R.id.velsavio_recyclerview);
        TestBackend.await(() -> samples.getAdapter() != null && samples.getAdapter().getItemCount() == 1);
        samples.measure(0, 0);
        // Robolectric does not lay the list out by itself, so measure and layout are needed before
        // getChildAt(0) returns the sample row.
        samples.layout(0, 0, 1080, 2000);
        samples.getChildAt(0).performClick();
        // Only the class of the started activity is checked, not its extras.
        assertEquals(GalleryActivity.class.getName(), shadowOf(shot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedItemIsCopiedInAndAnInterruptedUploadResumesFromTheStoredBytes() throws Exception {
        String userId = TestUsers.signIn("hal@example.com", "Hal");
        DaggerAppComponent c = TestUsers.component();
        // A content URI rather than a camera file, so the capture must be read through the
        // ContentResolver. The stream supplies the eight bytes, and the cursor answers every
        // column with VID_3.mp4.
        Uri picked = Uri.parse("content://com.example.files/video/3");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        resolver.setCursor(picked, new BaseCursor() {
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return "VID_3.mp4"; }
            @Override public void close() { }
        });
        enqueueCapture(c, picked);
        UploadMetadata queued = c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().get(0);
        assertEquals("the device's push token goes with the upload", PushTokenManager.getToken(), queued.pushToken);
        String fileKey = queued.fileKey;
        // The first three bytes arrived before the interruption (marked 9 so a resend would show).
        String location = c.remoteApi.get().getShotUploadUrl(fileKey).subscribeOn(Schedulers.io()).blockingGet()
                .response().headers().get("Location");
        c.okHttpClient.get().newCall(new Request.Builder().url(location).header("Content-Range", "bytes 0-2/8")
                .put(RequestBody.create(null, new byte[]{9, 9, 9})).build()).execute().close();

        runUploadJob();
        assertEquals(1, TestBackend.backend().uploads(userId).size());
        // The stored file starts 9, 9, 9, so the job sent only bytes 3 to 7 from the original
        // data. Resending from byte 0 would give 1, 2, 3 instead.
        assertArrayEquals(new byte[]{9, 9, 9, 4, 5, 6, 7, 8}, TestBackend.backend().file("uploads/" + fileKey));
    }

    @Test
    public void aQueuedCaptureWhoseFileIsGoneIsDroppedAndThePassFails() throws Exception {
        String userId = TestUsers.signIn("gil@example.com", "Gil");
        DaggerAppComponent c = TestUsers.component();
        // With mobile data disabled, the job must wait for an unmetered network.
        TestUsers.preferences().setMobileDataEnabled(false);
        File file = captureFile("VID_2.mp4");
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, enqueueCapture(c, CameraFileStorage.toUri(file.getAbsolutePath())));
        // The file is deleted after enqueueing, so the queued entry points at nothing.
        assertTrue(file.delete());

        UploadManagerService job = runUploadJob();
        // The missing file fails the pass: the job asks for a reschedule, yet the entry is dropped
        // from the queue and nothing reaches the backend.
        assertTrue("a failed pass is tried again later", shadowOf(job).getIsRescheduleNeeded());
        assertEquals("An upload failed. It will be tried again later.", uploadNotice());
        assertTrue(c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
        assertEquals(0, TestBackend.backend().uploads(userId).size());
        // The rescheduled run finds nothing left to upload and ends at once.
        assertFalse(shadowOf(runUploadJob()).getIsRescheduleNeeded());

        // Later runs in the same process each end their own job, with the file on the backend each time.
        for (int run = 1; run <= 2; run++) {
            // Names VID_31 and VID_32 keep the files distinct. Each run adds exactly one upload,
            // so the backend's count equals the run number.
            enqueueCapture(c, CameraFileStorage.toUri(captureFile("VID_3" + run + ".mp4").getAbsolutePath()));
            UploadManagerService next = runUploadJob();
            assertFalse(shadowOf(next).getIsRescheduleNeeded());
            assertEquals(run, TestBackend.backend().uploads(userId).size());
        }
    }
}
