package io.velsavio.capture.feature.messagedetail;

import dagger.a.b_2;

import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.schedulers.SchedulerProvider;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.service.sync.SyncScheduler;

import javax.a.a_2;

/**
 * Builds a new MessageDetailPresenter2 on every a() call, using the six held providers.
 */
public final class MessageDetailPresenterFactory implements b_2 {
    private final a_2<MessageDetailView2> view;

    private final a_2<SyncScheduler> syncDataManager;

    private final a_2<ShotRepository> messageRepository;

    private final a_2<NotificationRelay> notificationChannel;

    private final a_2<SenderInformationModelMapper> senderInformationModelMapper;

    private final a_2<SchedulerProvider> schedulers;

    public MessageDetailPresenterFactory(a_2<MessageDetailView2> view,
                                         a_2<SyncScheduler> syncDataManager,
                                         a_2<ShotRepository> messageRepository,
                                         a_2<NotificationRelay> notificationChannel,
                                         a_2<SenderInformationModelMapper>
                                                 senderInformationModelMapper,
                                         a_2<SchedulerProvider> schedulers) {
        this.view = view;
        this.syncDataManager = syncDataManager;
        this.messageRepository = messageRepository;
        this.notificationChannel = notificationChannel;
        this.senderInformationModelMapper = senderInformationModelMapper;
        this.schedulers = schedulers;
    }

    @Override
    public final Object a() {
        // The constructor takes five dependencies. Schedulers are not one of them and are applied
        // separately below.
        BasePresenter<MessageDetailView2> presenter = new MessageDetailPresenter2(this.view.a(),
                this.syncDataManager.a(), this.messageRepository.a(), this.notificationChannel.a(),
                this.senderInformationModelMapper.a());
        // Schedulers are set before the presenter is returned, so callers never get a presenter
        // without them.
        presenter.setSchedulers(this.schedulers.a());
        return presenter;
    }
}
