package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.r;

final class FeedItemsHandler extends kotlin.f.b.h implements kotlin.f.a.b_2 {
    FeedItemsHandler(io.velsavio.capture.feature.main.feed.FeedPresenter2 feedPresenter) {
        super(feedPresenter);
    }

    /**
     * Passes each emitted item list to updateViewWithFeedItems. The list must not be null, since
     * isEmpty is called on it there.
     */
    public final Object a(Object obj) {
        java.util.List list = (java.util.List) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenter2.updateViewWithFeedItems((io.velsavio.capture.feature.main.feed.FeedPresenter2) a, list);
        return kotlin.p.a;
    }

    public final kotlin.i.c a() {
        return r.a(io.velsavio.capture.feature.main.feed.FeedPresenter2.class);
    }

    public final java.lang.String b() {
        return "updateViewWithFeedItems";
    }

    public final java.lang.String c() {
        return "updateViewWithFeedItems(Ljava/util/List;)V";
    }
}
