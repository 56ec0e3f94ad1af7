/*
 * Shows one image item full screen in a zoomable SubsamplingScaleImageView. The item comes from
 * the fragment arguments and the view from the inflated layout, and both are resolved lazily on
 * first use. onViewCreated chooses a loading path by the scheme of the item's preview URL: a
 * capture URI is turned into a local file URI, a content URI goes straight to the view, and
 * anything else is fetched as a bitmap through ImageLoader on an Rx Single. That subscription is
 * kept in a DisposableManager and cleared in onDestroy.
 */
package io.velsavio.capture.feature.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velsavio.yogcapture.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.framework.image.ImageLoader;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.DisposableManager;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.view.extensions.ContextHelper;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FullscreenImageFragment extends Fragment {
  static final KProperty[] propertyRefs = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullscreenImageFragment.class), "image", "getImage()Lcom/davemorrissey/labs/subscaleview/SubsamplingScaleImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullscreenImageFragment.class), "mediaItem", "getMediaItem()Lio/velsavio/capture/business/domain/ImageMediaItem;"))};
  public static final FullscreenImageCompanion Companion = new FullscreenImageCompanion((byte) 0);
  /**
   * Holds the bitmap load subscription so it can be disposed when the fragment is destroyed.
   */
  private final DisposableManager disposables = DisposableManager.create();
  /**
   * The lookup runs only once and its result is cached, so getImage must not be called before
   * onCreateView has returned a view.
   */
  private final Lazy imageViewLazy = LazyKt.lazy((Function0) new ImageViewLookup());
  /**
   * Throws if the fragment has no arguments; the item must be stored under the same key
   * GalleryActivity uses.
   */
  private final Lazy mediaItemLazy = LazyKt.lazy((Function0) new MediaItemLookup());

  public FullscreenImageFragment() {
  }

  // Looks up the zoomable image view once the view exists
  private final class ImageViewLookup extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
      View view = FullscreenImageFragment.this.getView();
      // getView is null until onCreateView has returned, so a first access before that throws.
      if (view == null) {
        Intrinsics.throwNpe();
      }
      return (SubsamplingScaleImageView) view.findViewById(R.id.imageView);
    }

    ImageViewLookup() {
      super(0);
    }
  }

  // Reads the media item passed in the fragment arguments
  private final class MediaItemLookup extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
      Bundle arguments = FullscreenImageFragment.this.getArguments();
      if (arguments == null) {
        Intrinsics.throwNpe();
      }
      return (ImageMediaItem) arguments.getParcelable("io.velsavio.extra.media_item");
    }

    MediaItemLookup() {
      super(0);
    }
  }

  /**
   * Static accessor that lets the BitmapLoaded callback reach the private image view.
   */
  public static final SubsamplingScaleImageView imageOf(FullscreenImageFragment fragment) {
    return fragment.getImage();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // Inflates with attachToRoot false because the fragment manager attaches the returned view to
    // the container.
    View inflate = LayoutInflater.from((Context)this.getActivity()).inflate(R.layout.fragment_fullscreen_image, container, false); Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(acti…_image, container, false)");
    return inflate;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");

    super.onViewCreated(view, savedInstanceState);

    {
      // The preview URL is parsed once here, but the fallback path below passes the raw string to
      // the loader rather than this parsed URI.
      Uri previewUri = Uri.parse(this.getMediaItem().previewUrl);

      Logger.debug((Function0)new ImageUriLogMessage(previewUri));
      Logger.debug((Function0)new ImageSchemeLogMessage(previewUri));

      Intrinsics.checkExpressionValueIsNotNull(previewUri, "previewUri");

      String string = previewUri.getScheme();

      // A URI without a scheme skips both direct cases and falls through to the bitmap loader.
      if (string != null) {

        int hashCode = string.hashCode();

        // The hash comparison only narrows the scheme, and the equals check confirms it, so an
        // unrelated scheme with a matching hash still falls through to the loader.
        if ((552585030 == hashCode)) {
          if (string.equals("capture")) {


            {
              String str = "file://"; StringBuilder sb = new StringBuilder(str.length() + 0);
              sb.append(str); sb.append(CameraFileStorage.getFilePath(previewUri));

              getImage().setImage(ImageSource.uri(sb.toString()));

            } return;
          }
        } else if ((951530617 == hashCode)) {
          if (string.equals("content")) {
            getImage().setImage(ImageSource.uri(previewUri));

            return;
          }
        }
      }

      {

        // Every other scheme, or none at all, ends up here and loads the image asynchronously as a
        // bitmap.
        Context requiredContext = ContextHelper.requireContext(this);
        Intrinsics.checkExpressionValueIsNotNull(requiredContext, "requiredContext");
        String data = this.getMediaItem().previewUrl;

        Single source = ImageLoader.loadBitmap(requiredContext, data);
        Single withScheduler = RxExtensionsKt.applySchedulers(source, null);

        // Failures go to ImageLoadErrorHandler, which only logs, so the view stays empty on error;
        // a successful load hands the bitmap to BitmapLoaded.
        Function1 onSuccess = (Function1) new BitmapLoaded(); Disposable subscribes = SubscribersKt.subscribeBy(withScheduler, (Function1) ImageLoadErrorHandler.INSTANCE, onSuccess);
        DisposableManager disposableManager = this.disposables;

        Intrinsics.checkExpressionValueIsNotNull(disposableManager, "disposableManager");

        // Registering the subscription lets onDestroy dispose a load that is still in flight.
        RxExtensionsKt.addToPrimary(subscribes, disposableManager);
      }
    }
  }

  // Shows the loaded bitmap in the image view
  private final class BitmapLoaded extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
      Bitmap it = (Bitmap) o;
      Intrinsics.checkParameterIsNotNull(it, "it");
      FullscreenImageFragment.imageOf(FullscreenImageFragment.this).setImage(ImageSource.bitmap(it));
      return Unit.INSTANCE;
    }

    BitmapLoaded() {
      super(1);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Disposing the pending load stops its callbacks, so a late result no longer reaches the image
    // view.
    this.disposables.clearAll();
  }

  private HashMap viewCache;

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  private SubsamplingScaleImageView getImage() {
    return (SubsamplingScaleImageView)this.imageViewLazy.getValue();
  }

  private ImageMediaItem getMediaItem() {
    return (ImageMediaItem) this.mediaItemLazy.getValue();
  }

  public static final class FullscreenImageCompanion {
    private FullscreenImageCompanion() {
    }
    public FullscreenImageCompanion(byte b) {
      this();
    }
  }
}
