/*
 * Drives the app's use cases and message repository through the Dagger graph of the running
 * Application, and checks the results both in UserSession and on the test backend. The two io
 * helpers subscribe on the io scheduler and block, so each step finishes before the next assertion
 * runs. An anonymous login followed by a sign-up turns the same session into a named one. A reply
 * queued with sendMessage reaches the backend only when getMessages runs its sync, and marking the
 * thread read changes the backend's copy.
 */
package io.velsavio.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.login.FetchUserRequest;
import io.velsavio.capture.model.MessageResponse;
import io.velsavio.capture.model.RegistrationWithEmailRequest;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.repository.session.UserSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The data layer as the app's own graph joins it, against the backend stand-in. Room refuses the
 * main thread, so every call runs on an io thread.
 */
@RunWith(AppTestRunner.class)
public class RepositoriesTest {
    /**
     * The graph comes from the running Application, so the use cases and repositories here share
     * the session and database that the app itself uses.
     */
    private final DaggerAppComponent graph =
            (DaggerAppComponent) ((Application) RuntimeEnvironment.getApplication()).component;
    /**
     * Fetched once per test instance; the later asserts read the same session object that the use
     * cases update.
     */
    private final UserSession session = graph.userSession.get();

    private static <T> T io(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void io(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    private void signUp(String email) {
        // Password and confirmation match and the name is fixed; the call blocks until sign-up
        // completes.
        io(graph.signUpUseCase.get().signup(new RegistrationWithEmailRequest(email, "secret123", "secret123", "Ann")));
    }

    @Test
    public void anonymousLoginGivesAnAnonymousSessionAndSignUpDoesNot() {
        io(graph.loginUseCase.get().login(new FetchUserRequest()));
        assertTrue(session.isLoggedIn());
        assertTrue(session.isAnonymous());

        signUp("ann@example.com");
        assertEquals("ann@example.com", session.getUser().email);
        assertFalse(session.isAnonymous());
    }

    @Test
    public void aReplyIsSentByTheSyncAndReadingTheThreadReachesTheServer() {
        signUp("ann@example.com");
        String userId = session.getUserId();
        // Seeds one thread for the signed-up user on the backend; its returned id becomes the
        // parent of the reply.
        String threadId = TestBackend.backend().postMessage(userId, "harbour-festival", "Welcome", "Hello Ann");
        ShotRepository messages = graph.messageRepository.get();

        assertEquals("Hello Ann", io(messages.fetchMessages()).get(0).body);
        io(messages.sendMessage(new MessageResponse(threadId, "Thanks!")));
        assertEquals("the reply waits for the sync", 1, TestBackend.backend().messages(userId).size());
        // This call runs the sync that uploads pending replies.
        io(messages.getMessages());

        List<JsonObject> stored = TestBackend.backend().messages(userId);
        assertEquals(2, stored.size());
        assertEquals("Thanks!", stored.get(1).get("body").getAsString());
        assertEquals(threadId, stored.get(1).get("parent_msguid").getAsString());
        // Once uploaded, the local copy is dropped, so a further getMessages returns an empty
        // list.
        assertEquals("the uploaded reply replaces the local copy", 0,
                io(messages.getMessages()).size());

        io(messages.markThreadAsRead(threadId));
        assertTrue(TestBackend.backend().messages(userId).get(0).get("is_read").getAsBoolean());
    }
}
