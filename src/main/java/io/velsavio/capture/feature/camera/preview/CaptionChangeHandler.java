/*
 * Single-argument callback that receives changed caption text and passes it to
 * CameraPreviewViewHolder.setCaption for the holder captured at construction. It returns Unit as
 * Kotlin function types require.
 */
package io.velsavio.capture.feature.camera.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CaptionChangeHandler extends Lambda implements Function1 {
  final CameraPreviewViewHolder holder;

  CaptionChangeHandler(CameraPreviewViewHolder cameraPreviewViewHolder) {
      super(1);
      this.holder = cameraPreviewViewHolder;
  }

  @Override
  public final Object invoke(Object obj) {
    Intrinsics.checkParameterIsNotNull((CharSequence) obj, "it");
    CameraPreviewViewHolder.setCaption(this.holder, (CharSequence) obj);
    return Unit.INSTANCE;
  }
}
