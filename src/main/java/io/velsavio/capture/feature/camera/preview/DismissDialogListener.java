/*
 * Stateless negative-button handler for the back confirmation dialog; the shared INSTANCE
 * dismisses the dialog and leaves the preview screen open.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
