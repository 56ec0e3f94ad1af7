/*
 * Handles the gallery result. On RESULT_OK it passes the picked image's URI to startCrop;
 * otherwise it finishes the activity.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GalleryResultHandler extends Lambda implements Function2 {
  final ChooseImageActivity activity;

  @Override
  public final Object invoke(Object resultCode, Object data) {
    int intValue = ((Number) resultCode).intValue();
    Intent intent = (Intent) data;
    if (intValue == -1) {
      ChooseImageActivity chooseImageActivity = activity;

      // A missing Intent throws a NullPointerException.
      if(intent == null) {
        Intrinsics.throwNpe();
      }

      Uri uri = intent.getData();
      // A null data URI fails this not-null check before startCrop is called.
      Intrinsics.checkExpressionValueIsNotNull(uri, "data!!.data");
      ChooseImageActivity.startCrop(chooseImageActivity, uri);
    } else {
      activity.finish();
    }
    return Unit.INSTANCE;
  }

  GalleryResultHandler(ChooseImageActivity chooseImageActivity) {
    super(2);
    this.activity = chooseImageActivity;
  }
}
