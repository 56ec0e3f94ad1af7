/*
 * Handles the camera result for ChooseImageActivity. On RESULT_OK it starts cropping the image the
 * camera wrote to the activity's saved URI; otherwise it finishes the activity.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraResultHandler extends Lambda implements Function2 {
  final ChooseImageActivity activity;

  @Override
  public final Object invoke(Object resultCode, Object data) {
    // -1 is Activity.RESULT_OK; any other code, such as a cancelled capture, ends the flow.
    if (((Number) resultCode).intValue() == -1) {
      ChooseImageActivity chooseImageActivity = activity;
      Uri saved;
      // The URI was stored before the camera launched; if it is null here, a NullPointerException
      // is thrown rather than cropping nothing.
      if((saved = ChooseImageActivity.getSavedImageUri(activity)) == null) {
        Intrinsics.throwNpe();
      }
      ChooseImageActivity.startCrop(chooseImageActivity, saved);
    } else {
      activity.finish();
    }
    return Unit.INSTANCE;
  }

  CameraResultHandler(ChooseImageActivity chooseImageActivity) {
    super(2);
    this.activity = chooseImageActivity;
  }
}
