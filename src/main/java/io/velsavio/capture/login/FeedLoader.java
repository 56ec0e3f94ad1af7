/*
 * Wraps a feed repository and a user repository and exposes two RxJava Function mappers that act
 * through the loader's user repository. UserFetchMapper turns a FeedItem into a Single of the
 * stored upload item with the same uploadKey, which it looks up only after a fetch of the user's
 * uploads completes. FeedPostMapper passes a UserUploadItem to toggleUploadItemFeedVisibility.
 * Both mappers keep the loader they were built with and read its userRepository field on each
 * apply call.
 */
package io.velsavio.capture.login;

import io.reactivex.functions.Function;
import io.velsavio.capture.model.FeedItem;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.user.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FeedLoader{
    public final FeedRepository feedRepository;
    final UserRepository userRepository;

    /**
     * Both repositories are null-checked before either field is set, so a null argument throws and
     * no loader is built.
     */
    public FeedLoader(FeedRepository feedRepository, UserRepository userRepository) {
        Intrinsics.checkParameterIsNotNull(feedRepository, "feedRepository");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        this.feedRepository = feedRepository;
        this.userRepository = userRepository;
    }

    public static final class UserFetchMapper<T, R> implements Function {
        final FeedLoader feedLoader;

        public UserFetchMapper(FeedLoader feedLoader) {
            this.feedLoader = feedLoader;
        }

        @Override
        public final Object apply(Object o) {
            // The raw Function accepts Object, so any input that is not a FeedItem fails here with
            // ClassCastException.
            FeedItem it = (FeedItem)o;
            Intrinsics.checkParameterIsNotNull(it, "it");
            // The upload item is looked up by the feed item's uploadKey among the stored uploads,
            // fetched first: the local store holds them only once the uploads tab has loaded them.
            return this.feedLoader.userRepository.fetchUploadItems().flatMap(uploads -> this.feedLoader.userRepository.getUploadItem(it.uploadKey).firstOrError());
        }
    }

    public static final class FeedPostMapper<T, R> implements Function {
        final FeedLoader feedLoader;

        public FeedPostMapper(FeedLoader feedLoader) {
            this.feedLoader = feedLoader;
        }

        @Override
        public final Object apply(Object o) {
            UserUploadItem it = (UserUploadItem)o;
            Intrinsics.checkParameterIsNotNull(it, "it");
            // Returns whatever toggleUploadItemFeedVisibility returns for the upload item.
            return this.feedLoader.userRepository.toggleUploadItemFeedVisibility(it);
        }
    }
}
