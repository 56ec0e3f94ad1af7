/*
 * Drives the message-detail screen: loadThread stores the thread id, and onStart then wires three
 * subscriptions between the view and the repository. Strings from the view's send actions go
 * through SendActionHandler into handleSendAction, which posts the message and, on success,
 * schedules a sync job through ScheduleSyncJob. Each list from the thread's message stream goes to
 * ObserveThreadMessagesHandler, and the thread is marked read on each start. The notification
 * relay's pending flag is true between onStart and onStop.
 */
package io.velsavio.capture.feature.messagedetail;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Flowable;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.model.MessageResponse;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.service.sync.SyncScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDetailFragmentPresenterImpl extends FeatureBasePresenter<MessageDetailFragmentView> implements MessageDetailFragmentPresenter {

    private final SyncScheduler syncDataManager;

    private final ShotRepository messageRepository;

    private final NotificationRelay notificationChannel;

    private final SenderInformationModelMapper senderInformationModelMapper;

    /**
     * Set only by loadThread and null until then; onStart and handleSendAction both pass it to the
     * repository, so loadThread must run before onStart.
     */
    private String threadId;

    /**
     * These static accessors let the separate handler classes reach the private mapper and
     * scheduler fields.
     */
    public static final SenderInformationModelMapper getSenderInformationModelMapper(MessageDetailFragmentPresenterImpl presenter) {
        return presenter.senderInformationModelMapper;
    }

    public static final SyncScheduler getSyncDataManager(MessageDetailFragmentPresenterImpl presenter) {
        return presenter.syncDataManager;
    }

    public MessageDetailFragmentPresenterImpl(MessageDetailFragmentView view, SyncScheduler syncDataManager,
                                   ShotRepository messageRepository, NotificationRelay notificationChannel,
                                   SenderInformationModelMapper senderInformationModelMapper) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(syncDataManager, "syncDataManager");
        Intrinsics.checkParameterIsNotNull(messageRepository, "messageRepository");
        Intrinsics.checkParameterIsNotNull(notificationChannel, "notificationChannel");
        Intrinsics.checkParameterIsNotNull(senderInformationModelMapper, "senderInformationModelMapper");
        this.syncDataManager = syncDataManager;
        this.messageRepository = messageRepository;
        this.notificationChannel = notificationChannel;
        this.senderInformationModelMapper = senderInformationModelMapper;
    }

    @Override
    public final void loadThread(String threadId) {
        Intrinsics.checkParameterIsNotNull(threadId, "threadId");
        this.threadId = threadId;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Raised here and lowered in onStop, so the flag is true exactly while the screen is
        // started.
        notificationChannel.pending = true;
        Logger.log(ObserveSendActionsLog.INSTANCE);
        Analytics.track(new ActionEvent("MESSAGES_CLICK_SEND"));
        // Each emitted string goes to SendActionHandler and then to handleSendAction; this
        // subscription goes into the secondary group of rxDisposables.
        RxExtensionsKt.addToSecondary(this.getView().getSendActions().subscribe(new SendActionHandler(this)::invoke), rxDisposables);
        Logger.log(ObserveThreadMessagesLog.INSTANCE);
        Flowable messages = RxExtensionsKt.applySchedulers(messageRepository.observeThreadMessages(threadId), schedulerProvider);
        kotlin.jvm.functions.Function1 onMessages = (kotlin.jvm.functions.Function1) new ObserveThreadMessagesHandler(this);
        // Errors go to the base class's error handler, completion does nothing, and each emitted
        // list goes to ObserveThreadMessagesHandler.
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(messages, this.createErrorHandler(), () -> Unit.INSTANCE, onMessages), rxDisposables);
        Logger.log(MarkThreadReadLog.INSTANCE);
        // This runs on every onStart, so a restarted screen marks the thread read again.
        Completable markRead = RxExtensionsKt.applySchedulers(messageRepository.markThreadAsRead(threadId), schedulerProvider);
        Function0 onComplete = (Function0) MarkThreadReadAction.INSTANCE;
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(markRead, this.createErrorHandler(), onComplete), rxDisposables);
    }

    @Override
    public final void onStop() {
        super.onStop();
        notificationChannel.pending = false;
    }

    /**
     * Static so that SendActionHandler can call it with the presenter passed explicitly.
     */
    public static final void handleSendAction(MessageDetailFragmentPresenterImpl presenter, String message) {
        Logger.log(SendActionLog.INSTANCE);
        // Only a zero-length string is dropped; whitespace such as " " has length 1 and is still
        // sent.
        if (message.length() == 0) {
            Logger.log(EmptySendMessageLog.INSTANCE);
            return;
        }
        // Progress is shown before subscribing. On success a new ScheduleSyncJob runs, and on
        // failure the base error handler runs.
        presenter.getView().showProgress();
        Completable send = RxExtensionsKt.applySchedulers(
                presenter.messageRepository.sendMessage(new MessageResponse(presenter.threadId, message)),
                presenter.schedulerProvider);
        Function0 onSent = (Function0) new ScheduleSyncJob(presenter);
        RxExtensionsKt.addToPrimary(SubscribersKt.subscribeBy(send, presenter.createErrorHandler(), onSent), presenter.rxDisposables);
    }

}
