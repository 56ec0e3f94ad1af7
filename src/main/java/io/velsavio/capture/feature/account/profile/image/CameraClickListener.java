/*
 * Handles a tap on the picker dialog's camera option by starting the capture through
 * ChooseImageActivity.launchCamera, then dismisses the dialog so it does not stay on screen.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.view.View;

final class CameraClickListener implements View.OnClickListener {
  final ImagePickerDialog dialog;
  final ChooseImageActivity activity;

  @Override
  public final void onClick(View view) {
    ChooseImageActivity.launchCamera(activity);
    dialog.dismiss();
  }

  CameraClickListener(ImagePickerDialog imagePickerDialog, ChooseImageActivity chooseImageActivity) {
    this.dialog = imagePickerDialog;
    this.activity = chooseImageActivity;
  }
}
