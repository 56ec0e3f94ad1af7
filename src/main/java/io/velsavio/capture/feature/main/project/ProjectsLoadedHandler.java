/*
 * A one-argument function that the presenter subscribes to the repository's project stream. Each
 * emitted list is null-checked and passed to handleProjects, which picks either the empty state or
 * the filled list.
 */
package io.velsavio.capture.feature.main.project;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProjectsLoadedHandler extends Lambda implements Function1 {
    final UserProjectListPresenter presenter;

    @Override
    public final Object invoke(Object result) {
        List it = (List)result;
        Intrinsics.checkParameterIsNotNull(it, "it");
        UserProjectListPresenter.handleProjects(presenter, it);
        return Unit.INSTANCE;
    }

    ProjectsLoadedHandler(UserProjectListPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
