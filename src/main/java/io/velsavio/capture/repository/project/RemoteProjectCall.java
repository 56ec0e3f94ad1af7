/*
 * Callable behind Observable.defer in RemoteProjectFetcher: each subscription calls getProject for
 * the stored id through the repository's API client and returns the reply as an Observable.
 */
package io.velsavio.capture.repository.project;

import java.util.concurrent.Callable;

final class RemoteProjectCall implements Callable {
    final RemoteProjectFetcher fetcher;
    final String projectId;

    @Override
    public final Object call() {
        return fetcher.repository.getApiClient().getProject(projectId).toObservable();
    }

    RemoteProjectCall(RemoteProjectFetcher remoteProjectFetcher, String projectId) {
        this.fetcher = remoteProjectFetcher;
        this.projectId = projectId;
    }
}
