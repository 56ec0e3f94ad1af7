/*
 * Contract for message threads: Flowable streams for threads and for one thread's messages, Single
 * for one-shot message loads, Completable for marking a thread read and sending, and Observable
 * for the unread conversation count.
 */
package io.velsavio.capture.repository.message;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.velsavio.capture.model.Message;
import io.velsavio.capture.model.MessageResponse;

import java.util.List;

public interface ShotRepository {

    io.reactivex.Completable markThreadAsRead(String threadGuid);

    Flowable<List<Message>> getThreads();

    Single<List<Message>> getMessages();

    io.reactivex.Completable sendMessage(MessageResponse messageResponse);

    Single<List<Message>> fetchMessages();

    Observable<Integer> getUnreadConversationCount();

    Flowable<List<Message>> observeThreadMessages(String threadGuid);
}
