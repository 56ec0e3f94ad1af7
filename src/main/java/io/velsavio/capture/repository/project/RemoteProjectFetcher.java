/*
 * Kotlin lambda that fetchProjects uses to turn one project id into a stream of its remote
 * project, through a deferred API call.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.Observable;
import io.velsavio.capture.network.model.ProjectRemote;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoteProjectFetcher extends Lambda<Observable<ProjectRemote>> implements Function1<String, Observable<ProjectRemote>> {
    final ProjectRepositoryImpl repository;

    @Override
    public final Observable<ProjectRemote> invoke(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // defer makes the request at subscription time, so even an exception thrown while starting
        // the call becomes a stream error; onErrorResumeNext then swaps any error for an empty
        // stream, so the id simply drops out.
        Observable<ProjectRemote> onErrorResumeNext = Observable.defer(new RemoteProjectCall(this, it))
                .onErrorResumeNext(Observable.empty());
        Intrinsics.checkExpressionValueIsNotNull(onErrorResumeNext, "Observable.defer { apiCl…eNext(Observable.empty())");
        return onErrorResumeNext;
    }

    RemoteProjectFetcher(ProjectRepositoryImpl projectRepositoryImpl) {
        super(1);
        this.repository = projectRepositoryImpl;
    }
}
