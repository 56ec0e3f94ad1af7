/*
 * Shows the captured items in a vertical list with an accept button and connects them to
 * CameraPreviewListPresenter. onViewCreated sets up the adapter and list, then passes the argument
 * items to the presenter. The presenter calls back showCapturedItems, and showTitle once the shot
 * loads. Accept clicks are exposed as an Observable of the adapter's current items. The presenter
 * either uploads them or first opens the upload interstitial, and the interstitial's return in
 * onActivityResult starts the upload. finishWithOk and the toolbar navigation both act on the
 * hosting activity.
 */
package io.velsavio.capture.feature.camera.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.velsavio.capture.ui.PermissionHelper;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.feature.gallery.GalleryActivity;
import io.velsavio.capture.feature.interstitial.UploadInterstitialActivity;
import io.velsavio.capture.framework.decoration.SpacingItemDecoration;
import io.velsavio.capture.view.extensions.ContextHelper;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CameraPreviewFragment extends ToolbarFragment<CameraPreviewListPresenter> implements CameraPreviewListView {
    static final KProperty[] propertyRefs;
    public static final Companion Companion = new Companion((byte)0);
    private HashMap viewCache;
    /**
     * The binding delegate looks up the view by id through propertyRefs[0], so it can only be read
     * after the fragment's view exists, as in observeAcceptClicks.
     */
    private final ViewProperty actionAcceptCaptureView$delegate = ViewUtils.bindView(this, R.id.velsavio_action_accept_capture);
    /**
     * Built on first access, so mediaItemMapper must be injected before then; otherwise the lazy
     * block throws UninitializedPropertyAccessException naming that field.
     */
    private final Lazy previewAdapter$delegate = LazyKt.lazy((Function0)new Function0<CameraPreviewAdapter>() {
        @Override public final CameraPreviewAdapter invoke() {
            MediaMapper mapper = CameraPreviewFragment.this.mediaItemMapper;
            if (mapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaItemMapper");
            }

            return new CameraPreviewAdapter(mapper);
        }
    });
    private final ViewProperty previewListView$delegate = ViewUtils.bindView(this, R.id.velsavio_recyclerview);
    public MediaMapper mediaItemMapper;

    /**
     * Static accessor the accept-click mapper below uses to reach the private lazy adapter.
     */
    public static final CameraPreviewAdapter adapterOf(CameraPreviewFragment fragment) {
        return fragment.getPreviewAdapter();
    }

    private final FloatingActionButton getActionAcceptCaptureView() {
        return (FloatingActionButton)this.actionAcceptCaptureView$delegate.getValue(propertyRefs[0]);
    }

    private final CameraPreviewAdapter getPreviewAdapter() {
        return (CameraPreviewAdapter)this.previewAdapter$delegate.getValue();
    }

    private final RecyclerView getPreviewListView() {
        return (RecyclerView)this.previewListView$delegate.getValue(propertyRefs[1]);
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupNavigation();
        // Set before the adapter is attached so every bound row gets the callback; a row click
        // opens GalleryActivity for that media item.
        this.getPreviewAdapter().onItemClick = (Function1<? super MediaItem, Unit>)(new Function1<MediaItem, Unit>() {
            @Override public final Unit invoke(MediaItem item) {
                Intrinsics.checkParameterIsNotNull(item, "it");
                GalleryActivity.GalleryCompanion companion = GalleryActivity.Companion;
                Context context = ContextHelper.requireContext((Fragment)CameraPreviewFragment.this);
                Intrinsics.checkExpressionValueIsNotNull(context, "requiredContext");
                companion.start(context, item);
                return Unit.INSTANCE;
            }
        });
        RecyclerView previewList = this.getPreviewListView();
        Context context = previewList.getContext();
        previewList.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(context)));
        previewList.setAdapter((RecyclerView.Adapter)this.getPreviewAdapter());
        // Throws a NullPointerException if the fragment has no activity at this point.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        previewList.addItemDecoration((RecyclerView.ItemDecoration)(new SpacingItemDecoration((Context)activity, R.dimen.io_velsavio_size_smaller, R.dimen.io_velsavio_size_small, R.dimen.io_velsavio_recyclerview_fab_clear)));
        CameraPreviewListPresenter presenter = this.getPresenter();
        // Arguments are required; CameraPreviewActivity supplies them, and a fragment created
        // without them fails here with a NullPointerException.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }

        ArrayList<CaptureModel> capturedItems = arguments.getParcelableArrayList("io.velsavio.extra.capture_model");
        Intrinsics.checkExpressionValueIsNotNull(capturedItems, "getCapturedItems()");
        // Called last, after the adapter is attached, because the presenter immediately calls
        // showCapturedItems, which fills the adapter.
        presenter.setCapturedItems(capturedItems);
    }

    @Override public final void onNavigationClick() {
        // Hands off to the activity's back handling, so toolbar navigation shows the same discard
        // confirmation as the back key.
        this.getAppCompatActivity().onBackPressed();
    }

    @Override public final void showTitle(ProjectShotItem shotItem) {
        Intrinsics.checkParameterIsNotNull(shotItem, "shotItem");
        String title = shotItem.title;
        Intrinsics.checkParameterIsNotNull(title, "title");
        Toolbar toolbar = this.getToolbar();
        // When there is no toolbar, the title is skipped without error.
        if (toolbar != null) {
            toolbar.setTitle((CharSequence)title);
        }

    }

    @Override public final void showCapturedItems(ArrayList<CaptureModel> mediaUri) {
        Intrinsics.checkParameterIsNotNull(mediaUri, "mediaUri");
        // Swaps in the given list by reference; setItems keeps the same object.
        this.getPreviewAdapter().setItems(mediaUri);
    }

    @Override public final void showUploadInterstitial() {
        Activity activity = (Activity)this.getAppCompatActivity();
        Fragment target = (Fragment)this;
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The result for request code 1009 returns to this fragment's onActivityResult, and the
        // slide animation applies to the activity's transition.
        target.startActivityForResult(new Intent((Context)activity, UploadInterstitialActivity.class), 1009);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for a recognised interstitial request uploads whatever the adapter holds at
        // that moment; resultCode and data are not consulted.
        if (PermissionHelper.isUploadInterstitialRequest(requestCode)) {
            ((CameraPreviewListPresenter)this.getPresenter()).uploadCapturedItems(this.getPreviewAdapter().getItems());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Emits the adapter's current captures on every click of the accept button
    @Override public final Observable<List<CaptureModel>> observeAcceptClicks() {
        // apply runs on each click and returns the adapter's own list object, not a copy.
        Observable clicks = ViewUtils.clicks((View)this.getActionAcceptCaptureView()).map((Function)(new Function<Object, List<CaptureModel>>() {
            @Override
            public final List<CaptureModel> apply(Object it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return CameraPreviewFragment.adapterOf(CameraPreviewFragment.this).getItems();
            }
        }));
        // RxJava's map never returns null, so this check only narrows the type before returning.
        if (clicks == null) {
            Intrinsics.throwNpe();
        }

        return clicks;
    }

    @Override public final void finishWithOk() {
        // -1 is RESULT_OK, the counterpart of the cancelled result CameraPreviewActivity sets on a
        // retake.
        this.getAppCompatActivity().setResult(-1);
        this.getAppCompatActivity().finish();
    }

    @Override public final int getLayoutResId() {
        return R.layout.fragment_camera_preview;
    }

     /**
      * Works even if the cache was never created; onDestroyView calls it after the view is torn
      * down.
      */
     public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    static {
        // Entries 0 and 1 go to the view-binding delegates for the accept button and the list; the
        // adapter uses a plain lazy and does not read the third entry.
        propertyRefs = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewFragment.class), "actionAcceptCapture", "getActionAcceptCapture()Landroid/support/design/widget/FloatingActionButton;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewFragment.class), "previewList", "getPreviewList()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CameraPreviewFragment.class), "previewAdapter", "getPreviewAdapter()Lio/velsavio/capture/feature/camera/preview/PreviewItemAdapter;"))};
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
