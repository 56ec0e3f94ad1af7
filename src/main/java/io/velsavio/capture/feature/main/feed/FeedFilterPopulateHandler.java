package io.velsavio.capture.feature.main.feed;

import kotlin.f.b.r;

final class FeedFilterPopulateHandler extends kotlin.f.b.h implements kotlin.f.a.b_2 {
    FeedFilterPopulateHandler(io.velsavio.capture.feature.main.feed.FeedPresenter2 feedPresenter) {
        super(feedPresenter);
    }

    /**
     * Hands the indexed project list to handlePopulateFeedFilterSuccess. By then
     * ProjectIndexMapper has already filled the position map from this list.
     */
    public final Object a(Object obj) {
        java.util.List list = (java.util.List) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenter2.handlePopulateFeedFilterSuccess((io.velsavio.capture.feature.main.feed.FeedPresenter2) a, list);
        return kotlin.p.a;
    }

    public final kotlin.i.c a() {
        return r.a(io.velsavio.capture.feature.main.feed.FeedPresenter2.class);
    }

    public final java.lang.String b() {
        return "handlePopulateFeedFilterSuccess";
    }

    public final java.lang.String c() {
        return "handlePopulateFeedFilterSuccess(Ljava/util/List;)V";
    }
}
