package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;

import kotlin.f.b.r;

/**
 * Forwards each selected project to handleFeedFilterSelectionSuccess. The strings returned by a(),
 * b() and c() below only describe that target method.
 */
final class FeedFilterSelectionHandler extends kotlin.f.b.h implements kotlin.f.a.b_2 {
    FeedFilterSelectionHandler(io.velsavio.capture.feature.main.feed.FeedPresenter2 feedPresenter) {
        super(feedPresenter);
    }

    public final Object a(Object obj) {
        Project project = (Project) obj;
        io.velsavio.capture.feature.main.feed.FeedPresenter2.handleFeedFilterSelectionSuccess((io.velsavio.capture.feature.main.feed.FeedPresenter2) a, project);
        return kotlin.p.a;
    }

    public final kotlin.i.c a() {
        return r.a(FeedPresenter2.class);
    }

    public final java.lang.String b() {
        return "handleFeedFilterSelectionSuccess";
    }

    public final java.lang.String c() {
        return "handleFeedFilterSelectionSuccess(Lio/velsavio/capture/business/domain/Project;)V";
    }
}
