/*
 * Exercises VelsavioRemoteRepository over real HTTP against TestBackend, wired the way the app
 * builds it: a UserSessionImpl, an OkHttp client that reads that session, and a Retrofit API on
 * the backend's URL. The tests cover a resumed upload followed by shot creation and the feed,
 * two-step code login and logout, password reset, and the unread counter. signUp registers through
 * the API and stores the returned credentials in the session, so later calls on the same client go
 * out signed.
 */
package io.velsavio.capture.network;

import static io.velsavio.capture.TestBackend.backend;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.GsonFactory;
import io.velsavio.capture.OkHttpClientFactory;
import io.velsavio.capture.RemoteApiFactory;
import io.velsavio.capture.RetrofitFactory;
import io.velsavio.capture.datastore.model.RegistrationRemote;
import io.velsavio.capture.mapping.UserMapper;
import io.velsavio.capture.model.LongPair;
import io.velsavio.capture.network.model.UploadMetadataRemote;
import io.velsavio.capture.network.model.UserRemote;
import io.velsavio.capture.network.model.UserUploadItemRemote;
import io.velsavio.capture.repository.config.ResourceAppConfig;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.session.UserSessionImpl;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The API client against the backend stand-in, signed by the app's own AuthInterceptor.
 */
@RunWith(AppTestRunner.class)
public class VelsavioRemoteRepositoryTest {
    /**
     * These fields are rebuilt for every test in setUp, so no session carries over between tests.
     */
    private UserSession session;
    private OkHttpClient client;
    private VelsavioService service;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        session = new UserSessionImpl(new ResourceAppConfig(context), LoginManager.getInstance());
        // The client gets the session through a supplier, so credentials stored into that same
        // object after setUp are used by it.
        client = new OkHttpClientFactory(() -> null, () -> session).get();
        // The same client is passed to Retrofit and kept for the raw upload request in the first
        // test.
        service = new VelsavioRemoteRepository(context, client, new RemoteApiFactory(new RetrofitFactory(
                () -> backend().url(), () -> client, GsonFactory.getInstance())).get());
    }

    @Test
    public void uploadResumesAfterTheStoredBytesAndTheConfirmedClipReachesTheFeed() throws Exception {
        UserRemote user = signUp("ann@example.com", "secret");
        service.addUserProject(user.getId(), "harbour-festival").blockingAwait();
        // The app URL-encodes the key before asking for the upload URL.
        String url = service.getUploadUrl(URLEncoder.encode("clips/one.mp4", "UTF-8")).blockingGet();
        byte[] clip = "0123456789".getBytes("UTF-8");
        // An earlier, interrupted attempt stored the first four bytes.
        client.newCall(new Request.Builder().url(url).header("Content-Range", "bytes 0-3/10")
                .put(RequestBody.create(null, Arrays.copyOf(clip, 4))).build()).execute().close();

        // first holds how many bytes the server already has, 4 here, which is where the upload
        // must resume.
        LongPair status = service.getUpload(url, clip.length).blockingGet();
        assertEquals(4, status.first);
        List<Long> progress = new ArrayList<>();
        // The full ten-byte stream is passed along with the status, and the result must equal the
        // clip, so the upload has to continue at byte 4 without sending the first four again.
        service.uploadFile("video/mp4", url, new ByteArrayInputStream(clip), status,
                (done, total) -> progress.add(done)).blockingAwait();

        assertArrayEquals(clip, backend().file("uploads/clips/one.mp4"));
        // The last progress callback must report all ten bytes done.
        assertEquals(Long.valueOf(10), progress.get(progress.size() - 1));
        // After the upload, the stored byte count equals the clip length, which marks it complete.
        assertEquals(10, service.getUpload(url, clip.length).blockingGet().first);
        // The metadata carries shotid 1 as a number, and the created upload must report it as the
        // string "1".
        UserUploadItemRemote upload = service.createShotUpload(new Gson().fromJson("{\"crew\":\"harbour-festival\","
                + "\"crewid\":\"harbour-festival\",\"shot_id\":\"harbour-1\",\"shotid\":1,\"uuid\":\"" + user.getId()
                + "\",\"title\":\"Harbour Festival\",\"media\":\"video\",\"uploadid\":\"u1\",\"fileKey\":\"clips/one.mp4\"}",
                UploadMetadataRemote.class)).blockingGet();
        // The new upload u1 must be the first item in the project's feed for this user.
        assertEquals("u1", service.getFeedItems("harbour-festival", user.getId()).blockingGet().getItems().get(0).getUploadId());
        assertEquals("1", upload.getShotNumber());
    }

    @Test
    public void signedOutCallsAreRefusedUntilTheMailedCodeSignsIn() throws Exception {
        // No credentials are stored yet, so the call must end in exactly one error.
        assertTrue(service.getUserUploads("someone").test().await().errors().size() == 1);

        service.sendTwoStepsAuthCode("bob@example.com").blockingAwait();
        String code = backend().lastMailedCode("bob@example.com");
        // The code with an x prepended must be refused before the real code signs in.
        assertEquals(1, service.loginWithTwoStepsCode("bob@example.com", "x" + code).test().await().errors().size());
        UserRemote user = service.loginWithTwoStepsCode("bob@example.com", code).blockingGet();
        // The credentials are stored so the next call is signed.
        session.updateCredentials("bob@example.com", user.getId(), user.getAccessToken(), UserMapper.mapDomain(user));

        assertNotNull(service.getUserUploads(user.getId()).blockingGet());
        service.logout(user.getId(), user.getAccessToken()).blockingAwait();
        // Logging out must leave the user with no sessions on the backend.
        assertEquals(0, backend().sessionCount(user.getId()));
    }

    @Test
    public void aResetCodeReplacesThePasswordOfASignedOutUser() throws Exception {
        signUp("cid@example.com", "old");
        // The session is cleared so the reset runs for a signed-out user.
        session.clearCredentials();

        service.requestPasswordReset("cid@example.com").blockingAwait();
        service.resetPassword("cid@example.com", backend().lastMailedCode("cid@example.com"), "new").blockingGet();

        // The old password must now be refused and the new one accepted.
        assertEquals(1, service.loginWithEmail("cid@example.com", "old").test().await().errors().size());
        assertNotNull(service.loginWithEmail("cid@example.com", "new").blockingGet().getAccessToken());
    }

    @Test
    public void readingAThreadClearsTheUnreadCounter() {
        UserRemote user = signUp("dee@example.com", "pw");
        service.addUserProject(user.getId(), "harbour-festival").blockingAwait();
        // Joining the project gives one unread conversation, and its message is then read back as
        // the user's first message.
        assertEquals(Integer.valueOf(1), service.getUnreadConversationsCounter(user.getId()).blockingFirst());

        String welcome = backend().messages(user.getId()).get(0).get("msg_id").getAsString();
        service.markMessagesRead(user.getId(), Arrays.asList(welcome)).blockingAwait();

        assertEquals(Integer.valueOf(0), service.getUnreadConversationsCounter(user.getId()).blockingFirst());
    }

    /** Signs up the way the app's email form does (unused slots as "") and keeps the session. */
    private UserRemote signUp(String email, String password) {
        // The returned id and token are stored below, so later calls on the shared client are
        // signed as this user.
        UserRemote user = service.registerUser(new RegistrationRemote("Ann", "", email, password, "", "")).blockingGet();
        session.updateCredentials(email, user.getId(), user.getAccessToken(), UserMapper.mapDomain(user));
        return user;
    }
}
