/*
 * Positive-button handler for the back confirmation dialog: it calls the activity presenter's
 * retakeCapture, which deletes the captures and finishes the activity.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final CameraPreviewActivity activity;

    @Override public final void onClick(DialogInterface dialog, int which) {
        this.activity.getPresenter().retakeCapture();
    }

    CancelDialogListener(CameraPreviewActivity activity) {
        super();
        this.activity = activity;
    }
}
