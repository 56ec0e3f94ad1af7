/*
 * Drives the inbox screen. On start it clears all notifications through the relay, fires a one-off
 * message fetch whose outcome is only logged, and subscribes to the repository's thread stream.
 * Each emitted message list is sorted newest first, mapped into ThreadItemModel rows with text
 * avatars and logged on error. It then goes through applySchedulers with the scheduler provider
 * and on to ThreadsResultHandler, which shows either the list or the empty state. Both
 * subscriptions join the inherited rxDisposables, and onStop resets the relay's pending flag that
 * onStart sets.
 */
package io.velsavio.capture.feature.main.inbox;

import android.graphics.drawable.Drawable;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDoOnEach;
import io.reactivex.plugins.RxJavaPlugins;
import io.velsavio.capture.mapping.DateTimeUtils;
import io.velsavio.capture.model.Message;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensions;
import io.velsavio.capture.framework.text.DensityUtils;
import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.view.TextDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The inbox presenter.
 */
public final class InboxPresenter extends FeatureBasePresenter<InboxView> implements InboxScreen {

    private final ShotRepository messageRepository;
    /**
     * Supplies the context and color provider that the row mapping needs to build each avatar.
     */
    private final ThreadDependencies threadItemModelMapper;
    private final NotificationRelay notificationChannel;

    public InboxPresenter(InboxView inboxView,
                          ShotRepository shotRepository,
                          ThreadDependencies threadDependencies,
                          NotificationRelay notificationRelay) {
        super(inboxView);
        this.messageRepository = shotRepository;
        this.threadItemModelMapper = threadDependencies;
        this.notificationChannel = notificationRelay;
    }

    @Override
    public final void onStart() {
        super.onStart();
        NotificationRelay notificationChannel = this.notificationChannel;
        // Marks the relay pending until onStop resets it, clears every notification and emits the
        // relay's lock object on its subject. All of this happens before either subscription
        // starts.
        notificationChannel.pending = true;
        notificationChannel.notificationManager.clearAll();
        notificationChannel.subject.onNext(notificationChannel.lock);
        // Errors from the one-off fetch are logged first and then reach createErrorHandler(). A
        // successful fetch only logs its count through FetchResultLogger.
        Single<List<Message>> fetchedMessages = this.messageRepository.fetchMessages().doOnError(FetchErrorLogger.INSTANCE);
        Single fetchOnSchedulers = RxExtensions.applySchedulers(fetchedMessages, this.schedulerProvider);
        Function1 onFetched = FetchResultLogger.INSTANCE;
        RxExtensions.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(fetchOnSchedulers, createErrorHandler(), onFetched), this.rxDisposables);
        Flowable threads = this.messageRepository.getThreads()
                .map(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        List list = (List) obj;
                        ThreadDependencies mapper = InboxPresenter.getThreadItemModelMapper(InboxPresenter.this);
                        // sortedWith returns a new sorted list and leaves the emitted list
                        // unchanged.
                        List sorted = CollectionsKt.sortedWith((Iterable) list, (Comparator) new ThreadDateComparator());
                        Iterable<Message> iterable = sorted;
                        // The initial capacity is the list's size, or 10 when the input is not a
                        // Collection.
                        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Message message : iterable) {
                            // The normalized account name is used both as the avatar text and as
                            // the key passed to the color provider.
                            String upperCaseNoSpaces = StringUtils.toUpperCaseNoSpaces(message.accountName);
                            String messageId = message.messageId;
                            String accountName = message.accountName;
                            String body = message.body;
                            String senderAvatarUrl = message.senderAvatarUrl;
                            String createdDate = DateTimeUtils.formatTimestamp(message.createdDate);
                            boolean read = message.read;
                            // Converts 24 dp to pixels with the mapper's context; this runs once
                            // per message.
                            float sizePx = DensityUtils.dpToPx(24.0f, mapper.context);
                            int color = mapper.colorProvider.getColor(upperCaseNoSpaces);
                            Drawable avatar = new TextDrawable(upperCaseNoSpaces, sizePx, color);
                            // The constructor takes createdDate before senderAvatarUrl, which is
                            // not the order the locals above are declared in.
                            arrayList.add(new ThreadItemModel(messageId, accountName, body, createdDate, senderAvatarUrl, read, avatar));
                        }
                        return (List) arrayList;
                    }
                });
        // Log database errors on the mapped threads without changing the stream
        Consumer onError = ThreadsDbErrorLogger.INSTANCE;
        // Builds a doOnEach by hand in which only onError does anything. Items and completion pass
        // through unchanged, and the error still reaches the subscriber after it is logged.
        Consumer onNext = Functions.emptyConsumer();
        Action onComplete = Functions.EMPTY_ACTION;
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        // The same empty action serves as both the completion callback and the after-terminate
        // callback.
        ObjectHelper.requireNonNull(onComplete, "onAfterTerminate is null");
        Flowable loggedThreads = RxJavaPlugins.onAssembly(new FlowableDoOnEach(threads, onNext, onError, onComplete, onComplete));
        Flowable threadsOnSchedulers = RxExtensions.applySchedulers(loggedThreads, this.schedulerProvider);
        Function1 onThreads = new ThreadsResultHandler();
        // Subscribes with the shared error handler, an empty completion callback and
        // ThreadsResultHandler. Each list the stream emits replaces what the view shows.
        RxExtensions.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(threadsOnSchedulers, createErrorHandler(), () -> Unit.INSTANCE, onThreads), this.rxDisposables);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.notificationChannel.pending = false;
    }

    /**
     * Logs the size of each mapped list. An empty list calls showEmptyState; any other list is
     * passed to showThreads. For example, zero items only unhides the empty-state view.
     */
    final class ThreadsResultHandler extends Lambda implements Function1 {
        ThreadsResultHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            Logger.info(new MessagesSuccessMessage(list));
            if (list.isEmpty()) {
                Logger.debug(EmptyStateMessage.INSTANCE);
                InboxPresenter.this.getView().showEmptyState();
            } else {
                Logger.debug(ItemsListMessage.INSTANCE);
                InboxView view = InboxPresenter.this.getView();
                view.showThreads(list);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Static accessor that lets the anonymous mapping function read threadItemModelMapper.
     */
    public static final ThreadDependencies getThreadItemModelMapper(InboxPresenter inboxPresenter) {
        return inboxPresenter.threadItemModelMapper;
    }
}
