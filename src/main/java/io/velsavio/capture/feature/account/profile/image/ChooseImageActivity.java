/*
 * Runs the pick-a-profile-image flow as a chain of activity results. After injection and restoring
 * any pending camera URI, it checks the camera and storage permissions. If both are granted it
 * shows ImagePickerDialog, whose listeners call launchCamera or openGallery. onActivityResult
 * routes request code 1003 to CameraResultHandler, 1004 to GalleryResultHandler and 1005 to
 * CropResultHandler. The first two call startCrop and the last calls returnCroppedImage; a cancel
 * or non-OK result at any step finishes the activity.
 */
package io.velsavio.capture.feature.account.profile.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velsavio.yogcapture.R;
import com.yalantis.ucrop.UCrop;

import dagger.android.AndroidInjection;
import io.velsavio.capture.framework.android.ContextUtils;
import io.velsavio.capture.framework.storage.UriPermissionGranter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseImageActivity extends AppCompatActivity implements MultiplePermissionsListener {
  public static final Companion companion = new Companion((byte) 0);
  /**
   * Must be set before launchCamera or startCrop runs; both throw an uninitialized-property
   * exception if it is null. Its context's files directory holds the images.
   */
  public UriPermissionGranter fileProvider;
  /**
   * Content URI the camera app writes to. It is set in launchCamera, read back by
   * CameraResultHandler, and kept across recreation under the key saved_uri.
   */
  private Uri savedImageUri;

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b) {
      this();
    }
  }

  public static final Uri getSavedImageUri(ChooseImageActivity $this) {
    return $this.savedImageUri;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection happens before the permission check, so injected members are set before any dialog
    // action can use them.
    AndroidInjection.inject((Activity) this);

    // The activity can be recreated while the camera app is in front. Restoring the URI here lets
    // the camera result still find the file; on a first start it stays null.
    this.savedImageUri = savedInstanceState != null ? (Uri) savedInstanceState.getParcelable(
        "saved_uri") : null;

    Dexter.withActivity((Activity) this)
        .withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
        .withListener((MultiplePermissionsListener) this).check();
  }

  @Override
  public final void onPermissionsChecked(
      MultiplePermissionsReport report) {
    Intrinsics.checkParameterIsNotNull(report, "report");
    // Both permissions must be granted; a single denial cancels the flow.
    if (report.areAllPermissionsGranted()) {
      Context context = (Context) this;
      ImagePickerDialog dialog = new ImagePickerDialog(context);
      // Listeners must be assigned before show, because the dialog attaches them to its views only
      // when it is attached to the window.
      dialog.cameraClickListener = (View.OnClickListener) new CameraClickListener(dialog, this);
      dialog.galleryClickListener = (View.OnClickListener) new GalleryClickListener(dialog, this);
      dialog.setOnCancelListener((DialogInterface.OnCancelListener) new CancelListener(this));
      dialog.show();
    } else {
      // 0 is RESULT_CANCELED, so the caller sees the same result as a user cancel.
      setResult(0);
      finish();
    }
  }

  @Override
  public final void onPermissionRationaleShouldBeShown(
      List<PermissionRequest> permissions, PermissionToken token) {
    Intrinsics.checkParameterIsNotNull(token, "token");
    token.continuePermissionRequest();
  }

  @Override
  protected final void onSaveInstanceState(Bundle outState) {
    Intrinsics.checkParameterIsNotNull(outState, "outState");
    super.onSaveInstanceState(outState);
    outState.putParcelable("saved_uri", (Parcelable) this.savedImageUri);
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    Function2<Integer, Intent, Unit> handler;
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code selects the handler for the step that started it; the handler gets the raw
    // result code and Intent.
    switch (requestCode) {
      case 1003:
        handler = (Function2<Integer, Intent, Unit>) new CameraResultHandler(this);
        break;
      case 1004:
        handler = (Function2<Integer, Intent, Unit>) new GalleryResultHandler(this);
        break;
      case 1005:
        handler = (Function2<Integer, Intent, Unit>) new CropResultHandler(this);
        break;
      default:
        // A result for any other request code throws IllegalStateException instead of being
        // ignored.
        throw new IllegalStateException("Dunno nothing about that code".toString());
    }
    handler.invoke(Integer.valueOf(resultCode), data);
  }

  public static final void launchCamera(ChooseImageActivity $this) {
    UriPermissionGranter uriPermissionGranter = $this.fileProvider;
    if (uriPermissionGranter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
    }
    // The file name has one-second resolution: eight date digits, an underscore and six time
    // digits. The fixed English locale keeps the name independent of the device locale.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    File imagePath = new File(uriPermissionGranter.context.getFilesDir(), "images");
    File newFile = new File(imagePath, timeStamp + ".jpg");
    // Only the directory is created here; the camera app writes the .jpg itself through the URI.
    if (!imagePath.exists()) {
      imagePath.mkdir();
    }
    // The authority comes from a string resource and must match the app's declared FileProvider.
    // The URI is stored before launch so the result handler can read it.
    $this.savedImageUri = FileProvider.getUriForFile(uriPermissionGranter.context, uriPermissionGranter.context.getString(
        R.string.velsavio_file_provider_authority), newFile);
    Intent pictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    pictureIntent.putExtra("output", (Parcelable) $this.savedImageUri);
    UriPermissionGranter uriPermissionGranter2 = $this.fileProvider;
    if (uriPermissionGranter2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
    }
    Uri uri = $this.savedImageUri;
    if (uri == null) {
      Intrinsics.throwNpe();
    }
    // The camera app needs write access to the URI, so the granter is asked to grant it to the
    // handlers of this intent.
    uriPermissionGranter2.grantUriPermissionToHandlers(pictureIntent, uri);
    $this.startActivityForResult(pictureIntent, 1003);
  }

  public static final void openGallery(ChooseImageActivity $this) {
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
    $this.startActivityForResult(intent, 1004);
  }

  public static final void startCrop(ChooseImageActivity $this, Uri uri) {
    UCrop.Options options = new UCrop.Options();
    // Square crop with a circular dimmed overlay, saved as JPEG.
    options.withAspectRatio(1.0f, 1.0f);
    options.setCircleDimmedLayer(true);
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    options.setShowCropFrame(true);

    Context context = (Context) $this;
    // The toolbar and active widgets use the primary theme colour; the status bar uses the dark
    // variant.
    int color = ContextUtils.resolveThemeColor(context, R.attr.velsavioMaterialColorPrimary);
    options.setStatusBarColor(
        ContextUtils.resolveThemeColor(context, R.attr.velsavioMaterialColorPrimaryDark));
    options.setToolbarColor(color);
    options.setActiveWidgetColor(color);

    UriPermissionGranter uriPermissionGranter = $this.fileProvider;
    if (uriPermissionGranter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fileProvider");
    }
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
    File imagePath = new File(uriPermissionGranter.context.getFilesDir(), "images");
    if (!imagePath.exists()) {
      imagePath.mkdir();
    }
    // The crop writes to a new timestamped file in the same images directory, addressed by a file
    // URI rather than a content URI.
    Uri destinationUri = Uri.fromFile(new File(imagePath, timeStamp + ".jpg"));
    Intrinsics.checkExpressionValueIsNotNull(destinationUri, "Uri.fromFile(File(imagePath, \"$timeStamp.jpg\"))");
    $this.startActivityForResult(UCrop.of(uri, destinationUri).withOptions(options)
        .getIntent(context), 1005);
  }

  public static final void returnCroppedImage(ChooseImageActivity $this, Uri uri) {
    Intent data = new Intent();
    data.setData(uri);
    // -1 is RESULT_OK; the cropped image's URI is returned as the Intent data.
    $this.setResult(-1, data);
    $this.finish();
  }
}
