/*
 * Handles the crop result. On RESULT_OK it takes the output URI from the returned Intent and hands
 * it back through returnCroppedImage; otherwise it finishes the activity without setting a result.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CropResultHandler extends Lambda implements Function2 {
  final ChooseImageActivity activity;

  @Override
  public final Object invoke(Object resultCode, Object data) {
    int intValue = ((Number) resultCode).intValue();
    Intent intent = (Intent) data;
    if (intValue == -1) {
      ChooseImageActivity chooseImageActivity = activity;
      // A missing Intent throws a NullPointerException instead of returning an empty result.
      if(intent == null) {
        Intrinsics.throwNpe();
      }

      Uri output = UCrop.getOutput(intent);
      // A missing crop output also throws a NullPointerException, so returnCroppedImage never
      // receives null.
      if(output == null) {
        Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(output, "UCrop.getOutput(data!!)!!");
      ChooseImageActivity.returnCroppedImage(chooseImageActivity, output);
    } else {
      activity.finish();
    }
    return Unit.INSTANCE;
  }

  CropResultHandler(ChooseImageActivity chooseImageActivity) {
    super(2);
    this.activity = chooseImageActivity;
  }
}
