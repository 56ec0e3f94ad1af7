/*
 * Finishes ChooseImageActivity when the image picker dialog is cancelled, so the activity does not
 * stay open without its dialog.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
  final ChooseImageActivity activity;

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    activity.finish();
  }

  CancelListener(ChooseImageActivity chooseImageActivity) {
    this.activity = chooseImageActivity;
  }
}
