/*
 * Bottom-sheet dialog base that inflates the upload-item options layout, binds its views and calls
 * the subclass's onDialogShown each time the dialog is shown.
 */
package io.velsavio.capture.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.velsavio.yogcapture.R;

public abstract class UploadOptionsDialog extends BottomSheetDialog {
    protected abstract void onDialogShown();

    public UploadOptionsDialog(final Context context) {
        super(context);
        // Inflated with no parent because the dialog becomes its container through setContentView.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_upload_item_options, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // The listener is set in the constructor, so every show, including repeated ones, reaches
        // onDialogShown.
        setOnShowListener(new OnShowListener() {
            public final void onShow(DialogInterface dialogInterface) {
                UploadOptionsDialog.this.onShow(inflate, dialogInterface);
            }
        });
    }

    private void onShow(View view, DialogInterface dialogInterface) {
        onDialogShown();
    }
}
