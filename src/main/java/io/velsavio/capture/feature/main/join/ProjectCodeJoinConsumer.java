/*
 * Success callback for verifyUserCanJoinTheProject that captures the presenter and the code that
 * was checked. When the lookup succeeds, it traces the exit message, records an analytics event
 * and shows that code in the view.
 */
package io.velsavio.capture.feature.main.join;

import io.velsavio.capture.events.ActionEvent;
import io.velsavio.capture.events.Analytics;
import io.velsavio.capture.framework.logging.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProjectCodeJoinConsumer extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object p1) {

        Logger.trace(VerifyJoinExitLog.instance);
        Analytics.track(new ActionEvent("JOIN_PROJECT_INTRO_DISPLAY"));
        presenter.getView().showProjectCode(this.projectId);
        return Unit.INSTANCE;
    }

    ProjectCodeJoinConsumer(JoinProjectPresenterImpl presenter, String projectId) {
        super(1);

        this.presenter = presenter;
        this.projectId = projectId;
    }

    final JoinProjectPresenterImpl presenter;
    final String projectId;

}
