/*
 * Shows a fixed list of ShotItem values in a RecyclerView, with one row layout per item.
 * onCreateViewHolder inflates a row and wraps it in a ShotViewHolder. onBindViewHolder fills that
 * holder's thumbnail, author, upload time, title and duration from the item at the given position.
 * It then attaches a ClickListener that reports the item to the callback given to the constructor.
 */
package io.velsavio.capture.feature.shotdetail.list;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.ImageMediaItem;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewInflater;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShotAdapter extends RecyclerView.Adapter {

    @NonNull
    private final List<ShotItem> items;

    @NonNull
    private final Function1<ShotItem, Unit> onItemClickListener;


    public ShotAdapter(@NonNull final List<ShotItem> items, @NonNull final Function1<? super ShotItem, Unit> onItemClickListener) {
        this.items = items;
        // The cast narrows the wildcard type so that the field can be invoked with a ShotItem. A
        // function that accepts a supertype of ShotItem also accepts a ShotItem.
        this.onItemClickListener = (Function1<ShotItem, Unit>) onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        @LayoutRes
        final int layout = R.layout.item_shot_sample;

        final View view = ViewInflater.inflate(parent, layout, false);

        return new ShotViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShotViewHolder holder2 = (ShotViewHolder) holder;
        // The position indexes the list directly, so the list must not change size unless the
        // adapter is told about it, or get can go out of range.
        ShotItem item = items.get(position);
        final Function1<ShotItem, Unit> onItemClickListener = this.onItemClickListener;

        String thumbnailUrl = item.mediaItem.getThumbnailUrl();
        final ImageView thumbnail = (ImageView) holder2.thumbnail.getValue();

        ImageLoader.loadImage(thumbnail, thumbnailUrl, true, null, 8);
        ((TextView) holder2.author.getValue()).setText((CharSequence) item.author);
        ((TextView) holder2.uploadTime.getValue()).setText((CharSequence) item.timeSinceCreation);
        ((TextView) holder2.title.getValue()).setText((CharSequence) item.title);
        final TextView duration = holder2.getDuration();
        CharSequence format;

        format = item.clipLength;
        duration.setText(format);
        final View duration2 = holder2.getDuration();

        // Only ImageMediaItem media passes true to setHidden. For example, a video row keeps its
        // length label, while a still-image row does not.
        final boolean isImageClip = item.mediaItem instanceof ImageMediaItem;
        ViewUtils.setHidden(duration2, isImageClip);
        // Holders are recycled across positions, so a new listener is set on every bind. It
        // replaces the previous one and captures the item now shown, not the one from an earlier
        // position.
        holder2.itemView.setOnClickListener((View.OnClickListener) new ClickListener(onItemClickListener, item));
    }
}
