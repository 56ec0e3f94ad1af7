package io.velsavio.capture.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Request codes of the screens the capture flow starts for a result, and the gallery picker.
 */
public final class PermissionHelper {

    private static final int GALLERY_REQUEST = 1008;
    private static final int UPLOAD_INTERSTITIAL_REQUEST = 1009;

    private PermissionHelper() {
    }

    /**
     * Lets the user pick one or more pictures or videos. The result comes back to the fragment's
     * onActivityResult with the gallery request code.
     */
    public static void openGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, GALLERY_REQUEST);
    }

    public static boolean isGalleryRequest(int requestCode) {
        return requestCode == GALLERY_REQUEST;
    }

    public static boolean isUploadInterstitialRequest(int requestCode) {
        return requestCode == UPLOAD_INTERSTITIAL_REQUEST;
    }
}
