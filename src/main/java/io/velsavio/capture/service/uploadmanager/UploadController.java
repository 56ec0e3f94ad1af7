/*
 * Contract for uploading shot media as an RxJava Completable while publishing UploadState values
 * on a receive channel for observers.
 */
package io.velsavio.capture.service.uploadmanager;

import android.net.Uri;

import io.velsavio.capture.model.ProjectShotItem;
import io.reactivex.Completable;
import kotlinx.coroutines.experimental.channels.ReceiveChannel;

public interface UploadController {
    Completable upload(Uri mediaUri, ProjectShotItem shotItem, int shotIndex, String rotation);

    boolean isCancelled();

    int start();

    ReceiveChannel<UploadState> progress();
}
