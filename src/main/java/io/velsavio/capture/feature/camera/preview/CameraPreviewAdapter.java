/*
 * Binds captured items into preview rows. Each row shows a thumbnail loaded from the item's media
 * URI, a media-type indicator, a caption input, and a click listener built from the holder, the
 * item and onItemClick. Caption subscriptions created for each view holder are collected in one
 * CompositeDisposable. Items start empty and are replaced as a whole through setItems by the
 * fragment, which also reads them back for the accepted upload.
 */
package io.velsavio.capture.feature.camera.preview;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velsavio.yogcapture.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.feature.camera.model.CaptureModel;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.support.camera.CaptureResult;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.ext.ViewActions;
import io.velsavio.capture.view.extensions.ViewInflater;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewAdapter extends RecyclerView.Adapter {
    private final CompositeDisposable disposables;
    List<CaptureModel> items;
    private final MediaMapper mediaItemMapper;
    /**
     * This is read at bind time, so it must be assigned before rows are bound; the fragment sets
     * it in onViewCreated before attaching the adapter.
     */
    Function1<? super MediaItem, Unit> onItemClick;

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        CameraPreviewViewHolder viewHolder = new CameraPreviewViewHolder(ViewInflater.inflate(parent, R.layout.item_camera_preview, false), this.mediaItemMapper);
        // One caption subscription is added per created holder, not per bind, so a recycled row
        // keeps its original subscription.
        DisposableKt.addTo(ViewActions.textChanges(viewHolder.getCaptionInput()).subscribe(new CaptionChangeHandler(viewHolder)::invoke), this.disposables);
        return (RecyclerView.ViewHolder)viewHolder;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraPreviewViewHolder viewHolder = (CameraPreviewViewHolder)holder;
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        CaptureModel item = this.items.get(position);
        Function1<? super MediaItem, Unit> onItemClick = this.onItemClick;
        // Each bind overwrites this, so a recycled holder refers to the item at its current
        // position.
        viewHolder.previewItem = item;
        ImageView imageView = viewHolder.getImageView();
        ImageLoader.load(imageView, String.valueOf(item.mediaUri), false, null, 14);
        View mediaTypeIndicator = viewHolder.getActionPlay();
        int defaultMediaType = CaptureResult.DEFAULT_MEDIA_TYPE;
        Context context = viewHolder.getImageView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "imageView.context");
        Uri uri = item.mediaUri;
        // A null mediaUri ends binding with a NullPointerException here, but only after the
        // thumbnail call above has already run with the text "null".
        if (uri == null) {
            Intrinsics.throwNpe();
        }
        // Only show the indicator when the stored file's media type differs from the default
        ViewUtils.setVisible(mediaTypeIndicator, defaultMediaType != CameraFileStorage.getMediaType(context, uri));
        // A new listener is built on each bind, so a click reports the item and callback that were
        // current at that bind.
        viewHolder.itemView.setOnClickListener((View.OnClickListener)(new PreviewClickListener(viewHolder, onItemClick, item)));
    }

    @Override public final int getItemCount() {
        return this.getItems().size();
    }

    @Override public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // clear() disposes every caption subscription collected so far and leaves the composite
        // usable, so attaching to a RecyclerView drops the subscriptions of holders created
        // earlier.
        this.disposables.clear();
    }

    public final List<CaptureModel> getItems() {
        return this.items;
    }

    public final void setItems(List<CaptureModel> items) {
        Intrinsics.checkParameterIsNotNull(items, "<set-?>");
        this.items = items;
    }

    public CameraPreviewAdapter(MediaMapper mediaItemMapper) {
        super();
        Intrinsics.checkParameterIsNotNull(mediaItemMapper, "mediaItemMapper");
        this.mediaItemMapper = mediaItemMapper;
        // Starts empty, so getItemCount returns 0 until the fragment supplies items.
        this.items = (List)EmptyList.INSTANCE;
        this.disposables = new CompositeDisposable();
    }
}
