/*
 * Dagger factory for the message-detail presenter. get pulls a value from each provider, passes
 * five of them to the MessageDetailFragmentPresenterImpl constructor, and sets the scheduler
 * provider afterwards because the constructor takes no scheduler. The presenter is returned as a
 * plain Object, as the raw Factory interface requires.
 */
package io.velsavio.capture.feature.messagedetail;

import dagger.internal.Factory;

import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.BasePresenter;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.service.sync.SyncScheduler;

import javax.inject.Provider;

/**
 * Builds a new MessageDetailFragmentPresenterImpl on every get() call, using the six held providers.
 */
public final class MessageDetailPresenterFactory implements Factory {
    private final Provider<MessageDetailFragmentView> view;

    private final Provider<SyncScheduler> syncDataManager;

    private final Provider<ShotRepository> messageRepository;

    private final Provider<NotificationRelay> notificationChannel;

    private final Provider<SenderInformationModelMapper> senderInformationModelMapper;

    /**
     * This provider is not a constructor argument; get applies its value after the presenter is
     * built.
     */
    private final Provider<SchedulerProvider> schedulers;

    public MessageDetailPresenterFactory(Provider<MessageDetailFragmentView> view,
                                         Provider<SyncScheduler> syncDataManager,
                                         Provider<ShotRepository> messageRepository,
                                         Provider<NotificationRelay> notificationChannel,
                                         Provider<SenderInformationModelMapper>
                                                 senderInformationModelMapper,
                                         Provider<SchedulerProvider> schedulers) {
        this.view = view;
        this.syncDataManager = syncDataManager;
        this.messageRepository = messageRepository;
        this.notificationChannel = notificationChannel;
        this.senderInformationModelMapper = senderInformationModelMapper;
        this.schedulers = schedulers;
    }

    @Override
    public final Object get() {
        // The presenter constructor's parameter checks throw if any of the five providers returns
        // null.
        BasePresenter<MessageDetailFragmentView> presenter = new MessageDetailFragmentPresenterImpl(this.view.get(),
                this.syncDataManager.get(), this.messageRepository.get(), this.notificationChannel.get(),
                this.senderInformationModelMapper.get());
        // This must be set before onStart or handleSendAction runs, because both pass
        // schedulerProvider to applySchedulers for every stream.
        presenter.setSchedulerProvider(this.schedulers.get());
        return presenter;
    }
}
