/*
 * Hosts the capture preview screen. It reads the captured items from its launching intent and
 * hands them to a CameraPreviewFragment through its arguments. It also guards the back button with
 * a confirm dialog. Confirming goes through CancelDialogListener to the presenter's retakeCapture,
 * which calls back into deleteCancelledCaptures to queue deletion of the captured files, return a
 * cancelled result and finish. Accepting and uploading are handled in the fragment, not here.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.support.camera.service.DeleteCancelledCaptureFileService;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CameraPreviewActivity
        extends FeatureActivity<CameraPreviewPresenter> implements CameraPreviewView {
    static final KProperty[] propertyRefs;
    public static final Companion Companion = new Companion((byte)0);
    /**
     * The intent extra is read only on the first getCapture call; later calls, including the one
     * from deleteCancelledCaptures, return the same cached list.
     */
    private final Lazy capture$delegate = LazyKt.lazy((Function0)new Function0<ArrayList<CaptureModel>>() {
        @Override public final ArrayList<CaptureModel> invoke() {
            return CameraPreviewActivity.this.getIntent().getParcelableArrayListExtra("io.velsavio.extra.capture_model");
        }
    });

    static {
        propertyRefs = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewActivity.class), "capture", "getCapture()Ljava/util/ArrayList;"))};
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        ArrayList<CaptureModel> capture = this.getCapture();
        // The fragment's onViewCreated reads the items back under this same key and throws if its
        // arguments are missing.
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("io.velsavio.extra.capture_model", capture);
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        fragment.setArguments(arguments);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy in the container; in that case the fragment
        // built above is simply dropped.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.velsavio_fragment_content, (Fragment)fragment).commit();
        }
    }

    @Override public final void deleteCancelledCaptures() {
        List<CaptureModel> captures = this.getCapture();
        // The deletion service takes the captured file URIs as strings
        ArrayList<String> uris = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(captures, 10));
        for (CaptureModel capture : captures) {
            uris.add(String.valueOf(capture.mediaUri));
        }
        DeleteCancelledCaptureFileService.Launcher.enqueue((Context)this, new ArrayList<>(uris));
        // 0 is RESULT_CANCELED, which lets the caller tell a retake apart from the -1 (RESULT_OK)
        // the fragment sets after queuing an upload.
        this.setResult(0);
        this.finish();
    }

    /**
     * Replaces the default back handling, so back never closes the screen directly; the fragment's
     * toolbar navigation also ends up here.
     */
    @Override public final void onBackPressed() {
        (new AlertDialog.Builder((Context)this)).setTitle(R.string.camera_preview_confirmation_title).setMessage(R.string.camera_preview_confirmation_message).setPositiveButton(R.string.camera_preview_confirmation_action_positive, (DialogInterface.OnClickListener)new CancelDialogListener(this)).setNegativeButton(R.string.camera_preview_confirmation_action_negative, (DialogInterface.OnClickListener)DismissDialogListener.INSTANCE).create().show();
    }

    private final ArrayList<CaptureModel> getCapture() {
        return (ArrayList)this.capture$delegate.getValue();
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_camera_preview;
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(byte marker) {
            this();
        }
    }
}
