package io.velsavio.capture.service.uploadmanager;

import android.net.Uri;

import io.velsavio.capture.model.ProjectShotItem;
import kotlinx.coroutines.experimental.channels.q;

/**
 * Contract for one uploader: per-item upload, cancellation check, queue size and progress states.
 */
public interface UploadController {
    io.reactivex.b_2 upload(Uri mediaUri, ProjectShotItem shotItem, int shotIndex, String rotation);

    boolean isCancelled();

    int getPendingCount();

    q<UploadState> progress();
}
