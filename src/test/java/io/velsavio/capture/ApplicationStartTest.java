package io.velsavio.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import io.velsavio.capture.repository.session.UserSession;

/** The start's own rule: it restores the saved session from the device account and signs nobody out. */
@RunWith(AppTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void theStartRestoresTheSavedSessionAndKeepsItOnTheServer() throws Exception {
        String userId = TestUsers.signIn("ann@example.com", "Ann");
        UserSession session = TestUsers.session();
        String token = session.getAccessToken();
        int sessions = TestBackend.backend().sessionCount(userId);
        // a new process knows only the device account and the store
        session.clearCredentials();
        assertNull(session.getUserId());

        ((Application) RuntimeEnvironment.getApplication()).initNetworking();

        TestBackend.await(() -> userId.equals(session.getUserId()));
        assertEquals(token, session.getAccessToken());
        assertEquals("no sign-out at start", sessions, TestBackend.backend().sessionCount(userId));
    }
}
