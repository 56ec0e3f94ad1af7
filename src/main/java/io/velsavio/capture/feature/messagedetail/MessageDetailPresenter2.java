package io.velsavio.capture.feature.messagedetail;

import io.reactivex.b_2;
import io.reactivex.h.c;
import io.reactivex.h_2;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.core.model.OutgoingMessage;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.service.sync.SyncScheduler;

import kotlin.f.a.a_2;
import kotlin.f.b.i;

/**
 * Presenter for one message thread: shows its messages, marks the thread read and sends replies.
 * loadThread must run before onStart, because onStart reads threadId.
 */
public final class MessageDetailPresenter2 extends FeatureBasePresenter<MessageDetailView2> implements MessageDetailFragmentPresenter {

    private final SyncScheduler syncDataManager;

    private final ShotRepository messageRepository;

    private final NotificationRelay notificationChannel;

    private final SenderInformationModelMapper senderInformationModelMapper;

    private String threadId;

    /**
     * These package-level accessors let the handler classes in this package reach private fields.
     */
    public static final SenderInformationModelMapper getSenderInformationModelMapper(MessageDetailPresenter2 presenter) {
        return presenter.senderInformationModelMapper;
    }

    public static final SyncScheduler getSyncDataManager(MessageDetailPresenter2 presenter) {
        return presenter.syncDataManager;
    }

    public MessageDetailPresenter2(MessageDetailView2 view, SyncScheduler syncDataManager,
                                   ShotRepository messageRepository, NotificationRelay notificationChannel,
                                   SenderInformationModelMapper senderInformationModelMapper) {
        super(view);
        i.b(view, "view");
        i.b(syncDataManager, "syncDataManager");
        i.b(messageRepository, "messageRepository");
        i.b(notificationChannel, "notificationChannel");
        i.b(senderInformationModelMapper, "senderInformationModelMapper");
        this.syncDataManager = syncDataManager;
        this.messageRepository = messageRepository;
        this.notificationChannel = notificationChannel;
        this.senderInformationModelMapper = senderInformationModelMapper;
    }

    @Override
    public final void loadThread(String threadId) {
        i.b(threadId, "threadId");
        // The id is only stored here. Nothing is observed or marked read until onStart.
        this.threadId = threadId;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Set here and cleared in onStop, so the flag is true only while the screen is started.
        notificationChannel.popupMessages = true;
        Logger.log(ObserveSendActionsLog.INSTANCE);
        Analytics.dispatch(new ActionEvent("MESSAGES_CLICK_SEND"));
        RxExtensionsKt.addToSecondary(c.a(this.getView().getSendActions(), null, null, new SendActionHandler(this), 3), rxDisposables);
        Logger.log(ObserveThreadMessagesLog.INSTANCE);
        // If loadThread was never called, threadId is still null when passed here.
        h_2 messages = RxExtensionsKt.applySchedulers(messageRepository.observeThreadMessages(threadId), subscriptions);
        kotlin.f.a.b_2 onMessages = (kotlin.f.a.b_2) new ObserveThreadMessagesHandler(this);
        RxExtensionsKt.addToPrimary(c.a(messages, this.createErrorHandler(), onMessages), rxDisposables);
        Logger.log(MarkThreadReadLog.INSTANCE);
        // This runs on every start, so the thread is marked read again each time the screen
        // returns.
        b_2 markRead = RxExtensionsKt.applySchedulers(messageRepository.markThreadAsRead(threadId), subscriptions);
        a_2 onComplete = (a_2) MarkThreadReadAction.INSTANCE;
        RxExtensionsKt.addToPrimary(c.a(markRead, this.createErrorHandler(), onComplete), rxDisposables);
    }

    @Override
    public final void onStop() {
        super.onStop();
        notificationChannel.popupMessages = false;
    }

    public static final void handleSendAction(MessageDetailPresenter2 presenter, String message) {
        Logger.log(SendActionLog.INSTANCE);
        // Only a zero-length string is skipped. Text made only of spaces is still sent.
        if (message.length() == 0) {
            Logger.log(EmptySendMessageLog.INSTANCE);
            return;
        }
        // Progress is shown only for non-empty messages, and before the send begins.
        presenter.getView().showProgress();
        b_2 send = RxExtensionsKt.applySchedulers(
                presenter.messageRepository.sendMessage(new OutgoingMessage(presenter.threadId, message)),
                presenter.subscriptions);
        // The sync job is scheduled only after the send completes without error.
        a_2 onSent = (a_2) new ScheduleSyncJob(presenter);
        RxExtensionsKt.addToPrimary(c.a(send, presenter.createErrorHandler(), onSent), presenter.rxDisposables);
    }

}
