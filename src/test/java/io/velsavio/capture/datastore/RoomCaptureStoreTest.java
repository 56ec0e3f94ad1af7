/*
 * Exercises RoomCaptureStore directly. JSON shaped like server responses is parsed with the app's
 * Gson, turned into entities by ProjectMapper or MessageMapper, written to the store and read back
 * through its queries. One test stores a project and checks its title, attachment and shot list.
 * The other stores a two-message thread plus a separate thread, then checks the feed, a thread's
 * page, the observed unread list and markMessagesRead.
 */
package io.velsavio.capture.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.GsonFactory;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.mapping.MessageMapper;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.network.model.MessageRemote;
import io.velsavio.capture.network.model.ProjectRemote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The Room store the repositories use, filled from server-shaped data through the app's mappers.
 * Room refuses the main thread, so every call runs on the io scheduler.
 */
@RunWith(AppTestRunner.class)
public class RoomCaptureStoreTest {
    private final Gson gson = GsonFactory.getInstance().get();
    private LocalDataStore store;

    @Before
    public void setUp() {
        // Each test gets a new store built on the application context.
        store = new RoomCaptureStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aProjectComesBackWithItsAttachmentsAndTheShotsThatHaveAnId() {
        // The second shot has an empty shot_id, and only s1 is expected to come back, so a shot
        // without an id is dropped between mapping and reading.
        ProjectRemote remote = gson.fromJson("{\"id\":\"p1\",\"project_title\":\"Harbour\",\"intro_screen\":{\"text_body\":\"Hi\","
                + "\"attachments\":[{\"type\":\"image\",\"url\":\"http://x/a.png\"}]},\"shotlist\":["
                + "{\"shot_id\":\"s1\",\"title\":\"Boats\"},{\"shot_id\":\"\",\"title\":\"Broken\"}]}", ProjectRemote.class);
        ProjectEntity project = ProjectMapper.projectFromRemote("p1", remote, Locale.ENGLISH);
        // insertProject is a Completable; toSingleDefault turns it into a Single so the one io
        // helper can block on it.
        io(store.insertProject(project).toSingleDefault(true));

        // toSingle fails with an error if nothing is stored under p1.
        ProjectEntity stored = io(store.findProject("p1").toSingle());
        assertEquals("Harbour", stored.getTitle());
        assertEquals(1, stored.getAttachments().size());
        List<String> shotIds = new ArrayList<>();
        for (ProjectShotItemEntity shot : stored.getShotItems()) shotIds.add(shot.getId());
        assertEquals(Arrays.asList("s1"), shotIds);
        // s1 can also be looked up on its own, not only through its project.
        assertEquals("Boats", io(store.findProjectShotItem("s1").firstOrError()).getTitle());
    }

    @Test
    public void aThreadListsItsRepliesAndMarkingThemReadEmptiesTheUnreadPage() {
        // All three messages belong to user u1. t1 is a thread that is its own parent, r1 replies
        // to it and other is a separate thread; they are sent at 1000, 2000 and 3000.
        io(store.insertMessage(message("t1", "thread", "t1", 1000)).toSingleDefault(true));
        io(store.insertMessage(message("r1", "message", "t1", 2000)).toSingleDefault(true));
        io(store.insertMessage(message("other", "thread", "other", 3000)).toSingleDefault(true));

        // The feed lists threads only, so t1 and other give 2 and the reply r1 is not counted.
        assertEquals(2, io(store.findMessagesInFeed("u1").firstOrError()).size());
        List<MessageEntity> page = io(store.findMessagesPage("u1", "t1").firstOrError());
        // A thread's page lists the thread first and then its replies, in send order.
        assertEquals(Arrays.asList("t1", "r1"), Arrays.asList(page.get(0).getId(), page.get(1).getId()));
        assertEquals(2, io(store.observeMessages("u1", "t1")).size());

        // markMessagesRead returns a plain value, so fromCallable moves it onto the io thread; the
        // 2 is the count of rows changed, which here means both messages of t1.
        assertEquals(Integer.valueOf(2), io(Single.fromCallable(() -> store.markMessagesRead(Arrays.asList("t1", "r1")))));

        // After marking, t1 has nothing left to observe, while other, which was never marked,
        // still does.
        assertTrue(io(store.observeMessages("u1", "t1")).isEmpty());
        assertFalse(io(store.observeMessages("u1", "other")).isEmpty());
    }

    private MessageEntity message(String id, String type, String parentId, long sent) {
        // Builds server-shaped JSON with a numeric sent_datetime and empty recipients and
        // attachments, then maps it to an entity.
        return MessageMapper.INSTANCE.fromRemote(gson.fromJson("{\"msg_id\":\"" + id + "\",\"msg_type\":\"" + type
                + "\",\"parent_msguid\":\"" + parentId + "\",\"uuid\":\"u1\",\"sent_datetime\":" + sent
                + ",\"recipients\":[],\"attachments\":[]}", MessageRemote.class));
    }

    /**
     * Blocks the calling thread until the io-scheduled Single emits, and rethrows its error if it
     * fails.
     */
    private static <T> T io(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }
}
