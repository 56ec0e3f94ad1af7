/*
 * Bottom sheet that offers camera and gallery actions. The constructor sets the layout, and the
 * two action views are looked up lazily. The click listeners are assigned from outside through
 * package-private fields and are attached only in onAttachedToWindow.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ImagePickerDialog extends BottomSheetDialog {
  /**
   * Read only when the dialog attaches to its window, so it must be assigned before show. A change
   * after that point is not applied until the next attach.
   */
  View.OnClickListener cameraClickListener;
  View.OnClickListener galleryClickListener;

  private final Lazy cameraAction;
  private final Lazy galleryAction;

  static final KProperty[] propertyReferences =
      {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImagePickerDialog.class), "cameraAction",
          "getCameraAction()Landroid/view/View;")),
          (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ImagePickerDialog.class), "galleryAction",
              "getGalleryAction()Landroid/view/View;"))};

  public ImagePickerDialog(Context context) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    setContentView(R.layout.dialog_user_upload_picture_options);
    getOwnerActivity();
    // Bound lazily, so the view lookup happens on first use, after setContentView has supplied the
    // layout.
    this.cameraAction = ViewUtils.bindView(this, R.id.velsavio_item_action_launch_camera);
    this.galleryAction = ViewUtils.bindView(this, R.id.velsavio_item_action_launch_gallery);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    ((View) this.cameraAction.getValue()).setOnClickListener(this.cameraClickListener);
    ((View) this.galleryAction.getValue()).setOnClickListener(this.galleryClickListener);
  }
}
