package io.velsavio.capture.support.camera.service;

import android.app.Activity;
import android.content.Intent;

import io.velsavio.capture.feature.account.profile.image.ChooseImageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The screen the image services (camera or gallery, then crop, all in ChooseImageActivity) are
 * started from. The cropped image comes back to that screen's onActivityResult with
 * REQUEST_IMAGE.
 */
public final class ServiceContext {
    public static final int REQUEST_IMAGE = 1006;

    private final Activity activity;

    public ServiceContext(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final void chooseImage() {
        activity.startActivityForResult(new Intent(activity, ChooseImageActivity.class), REQUEST_IMAGE);
    }
}
