/*
 * Robolectric tests of the screen shown when queued captures need an account. Dismissing it
 * schedules the upload job and closes the screen. Signing up from it, through the welcome and
 * sign-up screens, turns the anonymous user into the new account and sends the queued capture
 * under that account. Cancelling the flow it starts also closes it. The local queue is read
 * through AuthScreens.uploads(), and the upload job with id 9 is looked up on the JobScheduler
 * shadow. In the sign-up test that job is run by hand through UploadManagerService. Repository
 * calls are blocked on, each subscribed on Schedulers.io(), so each step finishes before the next
 * one starts.
 */
package io.velsavio.capture.feature.authentication.upload;

import static io.velsavio.capture.AuthScreens.click;
import static io.velsavio.capture.AuthScreens.nextStarted;
import static io.velsavio.capture.AuthScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.PersistableBundle;

import com.velsavio.yogcapture.R;

import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.AuthScreens;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.TestBackend;
import io.velsavio.capture.TestUsers;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.model.UploadMetadata;
import io.velsavio.capture.service.uploadmanager.service.UploadManagerService;
import io.velsavio.capture.support.camera.CameraFileStorage;

import java.io.File;
import java.nio.file.Files;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SignUpUploadRequiredActivityTest {

    @Test
    public void notNowStartsTheUploadAndCloses() throws Exception {
        // signIn returns the user id, which the metadata carries so the queued row belongs to this
        // user.
        String userId = TestUsers.signIn("kim@example.com", "Kim");
        UploadMetadata capture = new UploadMetadata("project-1", "shot-1", 1, "Shots", "", "/sdcard/clip.mp4", "video/mp4",
                "record-1", 0, DateTime.now(), "upload-1", null, 10L, "video/mp4", "clip.mp4", "key-1", 0.0, 0.0, userId,
                "phone", "model", "9", null, null);
        // The insert must complete before the queue is read, hence the blocking wait.
        AuthScreens.uploads().insert(capture).subscribeOn(Schedulers.io()).blockingAwait();
        // Precondition: exactly one capture is queued when the screen opens.
        assertEquals(1, AuthScreens.uploads().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().size());
        SignUpUploadRequiredActivity activity = Robolectric.buildActivity(SignUpUploadRequiredActivity.class).setup().get();

        // The cancel item is the screen's dismiss action; it must not drop the queue but schedule
        // sending it.
        click(activity, R.id.velsavio_item_action_cancel);

        TestBackend.await(activity::isFinishing);
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // Job id 9 is the upload job, the same id the sign-up test later starts
        // UploadManagerService with.
        assertNotNull("the upload job is scheduled", shadowOf(jobs).getPendingJob(9));
    }

    @Test
    public void signingUpSendsTheQueuedCaptureUnderTheNewAccount() throws Exception {
        // The flow starts from an anonymous session, whose id is kept to compare with the account
        // created later.
        TestUsers.signInAnonymously();
        String anonymousId = AuthScreens.signedInUser();
        DaggerAppComponent c = TestUsers.component();
        // Joining the project and then fetching projects puts the shot item "harbour-1" in the
        // repository for getProjectShotItem below.
        c.userRepository.get().joinProject("harbour-festival").subscribeOn(Schedulers.io()).blockingGet();
        File file = CameraFileStorage.createOutputFile(RuntimeEnvironment.getApplication(), "VID_7.mp4");
        // Four bytes give the recorded file real content for the upload.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        c.projectRepository.get().fetchProjects().subscribeOn(Schedulers.io()).blockingGet();
        // The upload's own result is not awaited; the local queue is polled until the capture
        // appears.
        c.uploadController.get().upload(CameraFileStorage.toUri(file.getAbsolutePath()),
                c.projectRepository.get().getProjectShotItem("harbour-1").subscribeOn(Schedulers.io()).blockingGet(), 0, "Quay")
                .subscribe();
        TestBackend.await(() -> !AuthScreens.uploads().getUploadMetadataQueue().subscribeOn(Schedulers.io()).blockingFirst().isEmpty());
        JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);

        // Robolectric only records started activities, so each screen in the chain is built by
        // hand after nextStarted confirms which one the previous click asked for.
        SignUpUploadRequiredActivity activity = Robolectric.buildActivity(SignUpUploadRequiredActivity.class).setup().get();
        click(activity, R.id.velsavio_action_show_login);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        click(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), R.id.velsavio_action_show_signup);
        assertEquals(SignUpActivity.class.getName(), nextStarted());
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.velsavio_input_name_wrapper, "Lea");
        type(signUp, R.id.velsavio_input_email_wrapper, "lea@example.com");
        type(signUp, R.id.velsavio_input_password_wrapper, "password1");
        type(signUp, R.id.velsavio_input_confirm_password_wrapper, "password1");
        click(signUp, R.id.velsavio_action_signup_with_email);
        // The required screen, opened first, must close once sign-up succeeds on the separate
        // sign-up screen.
        TestBackend.await(activity::isFinishing);

        assertNotNull("sending the queue is scheduled", shadowOf(jobs).getPendingJob(9));
        UploadManagerService job = Robolectric.buildService(UploadManagerService.class).create().get();
        // The scheduled job is run directly with id 9 and empty extras, as the scheduler would
        // start it.
        job.onStartJob(new JobParameters(null, null, 9, new PersistableBundle(), null, null, 0, false, false, false,
                null, null, null));
        // The job reports its end through jobFinished, which the service shadow records.
        TestBackend.await(() -> shadowOf(job).getIsJobFinished());
        // The new account's uuid equals the anonymous id, so sign-up converted that user instead
        // of creating another, and the one upload is filed under it.
        assertEquals("the anonymous user became the account", anonymousId,
                TestBackend.backend().user("lea@example.com").get("uuid").getAsString());
        assertEquals(1, TestBackend.backend().uploads(anonymousId).size());
    }

    @Test
    public void loginStartsTheFlowAndCancellingItClosesTheScreen() throws Exception {
        TestUsers.signInAnonymously();
        SignUpUploadRequiredActivity activity = Robolectric.buildActivity(SignUpUploadRequiredActivity.class).setup().get();

        click(activity, R.id.velsavio_action_show_login);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        // Starting the flow registers a pending listener, through which a later cancel reaches
        // this screen, which stays open until then.
        assertNotNull(AuthenticationFlow.getPendingListener());
        assertFalse(activity.isFinishing());

        // Cancelling the flow through AuthenticationFlow, not through the screen, is what closes
        // it.
        AuthenticationFlow.cancel();
        TestBackend.await(activity::isFinishing);
    }
}
