/*
 * Turns a click on a capture preview into a MediaItem and hands it to the supplied callback. It
 * finds the media type of the model's URI through CameraFileStorage, using the context of the
 * holder's mapper, then builds an image or video item according to CameraModeIndex.cameraModeMap.
 * The same URI string fills both URI fields of a video item. With no callback, the click does
 * nothing.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.VideoMediaItem;
import io.velsavio.capture.mapping.CameraModeIndex;
import io.velsavio.capture.mapping.MediaMapper.InvalidMediaMessage;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.support.camera.CameraFileStorage;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PreviewClickListener implements View.OnClickListener {
  final CameraPreviewViewHolder holder;
  final Function1 callback;
  final CaptureModel model;

  @Override
  public final void onClick(View it) {
    MediaItem mediaItem;
    Function1 callback = this.callback;
    // Returns before any lookup, so nothing is logged and storage is not queried when no listener
    // is set.
    if (callback == null) {
        return;
    }
    MediaMapper mediaItemMapper = CameraPreviewViewHolder.getMediaItemMapper(this.holder);

    CaptureModel model = this.model;
    Intrinsics.checkParameterIsNotNull(model, "model");

    String uriString = String.valueOf(model.mediaUri);

    Logger.debug((Function0) new InvalidMediaMessage(uriString));


    Context context = mediaItemMapper.context;
    Uri mediaUri = model.mediaUri;
    // A model without a URI throws here rather than reaching the storage lookup, although
    // String.valueOf above has already turned it into the text "null".
    if (mediaUri == null) {
      Intrinsics.throwNpe();
    }
    int mediaType = CameraFileStorage.getMediaType(context, mediaUri);
    // The media type is 1-based: type 1 reads cameraModeMap[0]. Case 1 builds an image and case 2
    // a video. Any other mapped value throws.
    switch (CameraModeIndex.cameraModeMap[mediaType - 1]) {
      case 1: {
        mediaItem = ((MediaItem)new ImageMediaItem("", uriString));

      }break;
      case 2: {
        mediaItem = ((MediaItem)new VideoMediaItem("", uriString, uriString));

      }break;
      default: throw new NoWhenBranchMatchedException();
    }
    callback.invoke(mediaItem);
  }

  PreviewClickListener(CameraPreviewViewHolder holder, Function1 callback, CaptureModel model) {
    this.holder = holder;
    this.callback = callback;
    this.model = model;
  }
}
