package io.velsavio.capture.service.uploadmanager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.service.uploadmanager.UploadState;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class UploadFlowTest {

    /** Enqueues one capture of the first harbour shot, as the preview's upload does. */
    private static File enqueueCapture(DaggerAppComponent c, String name) throws Exception {
        c.userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        Context app = RuntimeEnvironment.getApplication();
        File file = CameraFileStorage.createOutputFile(app, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        ArrayList<CaptureModel> captures = new ArrayList<>();
        captures.add(new CaptureModel("harbour-1", 0, CameraFileStorage.toUri(file.getAbsolutePath()), "At the quay"));

        EnqueueUploadService enqueue = Robolectric.buildService(EnqueueUploadService.class).create().get();
        enqueue.onHandleWork(new Intent().putParcelableArrayListExtra("io.velsavio.extra.capture_model", captures));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        TestBackend.await(() -> shadowOf(jobs).getPendingJob(9) != null);
        assertEquals(1, c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().size());
        return file;
    }

    private static UploadState lastState(DaggerAppComponent c) {
        UploadState last = null;
        for (UploadState state = c.uploadController.get().progress().poll(); state != null;
                state = c.uploadController.get().progress().poll()) {
            last = state;
        }
        return last;
    }

    @Test
    public void anEnqueuedCaptureIsUploadedConfirmedAndThenRemovedLocally() throws Exception {
        String userId = TestUsers.signIn("fay@example.com", "Fay");
        DaggerAppComponent c = TestUsers.component();
        File file = enqueueCapture(c, "VID_1.mp4");

        assertEquals(0, c.uploadController.get().start());
        TestBackend.await(() -> TestBackend.backend().uploads(userId).size() == 1 && !file.exists());
        JsonObject upload = TestBackend.backend().uploads(userId).get(0);
        assertEquals("harbour-1", upload.get("shot_id").getAsString());
        TestBackend.await(() -> c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io())
                .blockingFirst().isEmpty());
        assertTrue(lastState(c) instanceof UploadState.Idle);
    }

    @Test
    public void aQueuedCaptureWhoseFileIsGoneIsDroppedAndThePassFails() throws Exception {
        String userId = TestUsers.signIn("gil@example.com", "Gil");
        DaggerAppComponent c = TestUsers.component();
        File file = enqueueCapture(c, "VID_2.mp4");
        assertTrue(file.delete());

        c.uploadController.get().start();
        TestBackend.await(() -> c.uploadRepository.get().getUploadMetadataQueue().subscribeOn(Schedulers.io())
                .blockingFirst().isEmpty());
        TestBackend.await(() -> lastState(c) instanceof UploadState.Failed);
        assertEquals(0, TestBackend.backend().uploads(userId).size());
    }
}
