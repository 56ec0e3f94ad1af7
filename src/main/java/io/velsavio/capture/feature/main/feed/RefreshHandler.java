/*
 * Handles each refresh request from the view. The emitted value is cast to Project, a FEED_REFRESH
 * analytics event carrying the presenter's project context is sent, and then the presenter's
 * refreshFeed reloads that project. It reaches the private tracker through
 * FeedPresenterImpl.getEventTracker.
 */
package io.velsavio.capture.feature.main.feed;

import io.velsavio.capture.model.Project;
import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.events.Event;
import io.velsavio.capture.events.ProjectContextProvider;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;

final class RefreshHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final io.velsavio.capture.feature.main.feed.FeedPresenterImpl presenter;

    RefreshHandler(io.velsavio.capture.feature.main.feed.FeedPresenterImpl feedPresenter) {
        super(1);
        this.presenter = feedPresenter;
    }

    public final Object invoke(Object obj) {
        Project project = (Project) obj;
        ProjectContextProvider tracker = io.velsavio.capture.feature.main.feed.FeedPresenterImpl.getEventTracker(presenter);
        Analytics.track((Event) new ActionEvent("FEED_REFRESH", MapsKt.mapOf(tracker.projectContext())));
        presenter.refreshFeed(project);
        return kotlin.Unit.INSTANCE;
    }
}
