/*
 * Bridges the remote message service and the local data store for the logged-in user.
 * fetchMessages pulls messages newer than a timestamp kept in preferences, stores each one
 * locally, and then advances that timestamp. getMessages sends messages stored locally as
 * "toBeUploaded" to the server and reconciles each with the server's copy. Thread, feed and
 * counter views read the local store, while markThreadAsRead updates the server before the local
 * store and sendMessage only inserts locally. getMessages, observeThreadMessages, markThreadAsRead
 * and sendMessage read the session with !! without checking, so they require a logged-in session.
 */
package io.velsavio.capture.repository.message

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.velsavio.capture.datastore.LocalDataStore
import io.velsavio.capture.mapping.MessageMapper
import io.velsavio.capture.model.Message
import io.velsavio.capture.model.MessageResponse
import io.velsavio.capture.framework.ApiClientHolder
import io.velsavio.capture.network.VelsavioService
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException
import io.velsavio.capture.repository.preferences.PreferenceStore
import io.velsavio.capture.repository.session.UserSession

class MessageRepositoryImpl(
    velsavioApiClient: VelsavioService,
    private val datastore: LocalDataStore,
    private val preferenceRepository: PreferenceStore,
    private val userSession: UserSession
) : ApiClientHolder(velsavioApiClient), ShotRepository {

    override fun fetchMessages(): Single<List<Message>> {
        if (!userSession.isLoggedIn()) {
            return Single.error(AuthenticationRequiredException("error on fetchMessages()"))
        }

        val userId = userSession.userId!!

        val lastMessageDate = preferenceRepository.getLastMessageTimestamp()

        // Every mapped message is inserted locally before the list is collected, so a failed
        // insert fails the whole Single and the stored timestamp is not advanced.
        return apiClient.getMessages(userId, "example organization", lastMessageDate)
            .map { MessageMapper.fromRemoteList(it.messages) }
            .flattenAsFlowable { it }
            .flatMapSingle { datastore.insertMessage(it).toSingleDefault(it) }
            .toList()
            .map { MessageMapper.mapDomain(it) }
            .doOnSuccess { messages ->
                // The first message's date is the starting point of the next fetch
                val maxDate = messages.getOrNull(0)?.sentDate
                // An empty response leaves the stored timestamp unchanged, so the next fetch
                // starts from the same point.
                if (maxDate != null) {
                    preferenceRepository.setLastMessageTimestamp(maxDate.millis)
                }
            }
    }

    override fun getMessages(): Single<List<Message>> {
        val userId = userSession.userId!!
        // firstElement takes only the current snapshot of pending messages, so one call uploads
        // that list once instead of following later changes to it.
        return datastore.findMessagesBySyncStatus(userId, "toBeUploaded")
            .firstElement()
            .toObservable()
            .flatMap {
                // Each pending message is sent on its own, and the first message the server
                // returns is reconciled with it; the emitted value is the local message mapped to
                // the model, not the server's version.
                it.toObservable().flatMapSingle { localMessage ->
                    apiClient.sendMessage(userId, MessageMapper.toRemote(localMessage)).flatMap { messageContainerRemote ->
                        datastore.resolveMessageConflict(
                            localMessage,
                            MessageMapper.fromRemote(
                                messageContainerRemote.messages!![0]
                            )
                        )
                    }.map { MessageMapper.toModel(localMessage) }
                }
            }.toList()
    }

    override fun getUnreadConversationCount(): Observable<Int> {
        // A null or empty user id yields a single 0 instead of throwing.
        val userId = if (userSession.userId.isNullOrEmpty()) {
            return Observable.just(0)
        } else {
            userSession.userId!!
        }

        // Every emission of the local feed triggers a new counter request to the server; the feed
        // data only drives the refresh and is not used.
        return datastore.findMessagesInFeed(userId).toObservable()
            .flatMap { data ->
                apiClient.getUnreadConversationsCounter(userId)
            }
    }

    override fun observeThreadMessages(threadId: String): Flowable<List<Message>> {
        val userId = userSession.userId!!

        return datastore.findMessagesPage(userId, threadId)
            .map { MessageMapper.mapDomain(it) }
    }

    override fun markThreadAsRead(threadId: String): Completable {
        val userId = userSession.userId!!

        return datastore.observeMessages(userId, threadId)
            .flatMapCompletable { localMessages ->
                if (localMessages.isEmpty()) {
                    Completable.complete()
                } else {
                    val unreadMessageIds = localMessages.map { it.id }

                    // The local read marks are written only after the server call completes, so a
                    // server error leaves the local state unchanged.
                    apiClient.markMessagesRead(userId, unreadMessageIds)
                        .andThen(CompletableSource { emitter ->
                            datastore.markMessagesRead(
                                unreadMessageIds
                            )
                            emitter.onComplete()
                        })
                }
            }
    }

    override fun getThreads(): Flowable<List<Message>> {
        if (!userSession.isLoggedIn()) {
            return Flowable.error(AuthenticationRequiredException("error on fetchMessages()"))
        }

        val userId = userSession.userId!!

        // Each thread takes body, date and read state of its last message
        return datastore.findMessagesInFeed(userId)
            .flatMap {
                // Each feed entry's id is used as the thread id, and firstOrError takes the
                // current page of that thread; an empty page makes last() throw and errors the
                // stream.
                it.toObservable().flatMapSingle { message ->
                    datastore.findMessagesPage(userId, message.id)
                        .firstOrError()
                        .map { l -> message.copy(body = l.last().body, createdDate = l.last().createdDate, read = l.last().read) }
                }.toList().toFlowable()
            }
            .map { MessageMapper.mapDomain(it) }
    }

    override fun sendMessage(messageResponse: MessageResponse): Completable {
        val user = userSession.user!!

        // Only the first message found for parentId is used as the parent; if none is found,
        // first() throws and the Completable fails before anything is inserted.
        return datastore.findMessagesById(messageResponse.parentId)
            .firstOrError()
            .map { l -> l.first() }
            .map { localMessage ->
                MessageMapper.createAnswer(
                    messageResponse,
                    localMessage,
                    user
                )
            }
            .flatMapCompletable { message -> datastore.insertMessage(message) }
    }
}
