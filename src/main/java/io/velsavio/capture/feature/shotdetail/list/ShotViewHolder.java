/*
 * Holds the views of one shot row for ShotAdapter. Each view is a Lazy bound to an id inside the
 * row layout, created when the holder is built. Callers read a view through getValue, which gives
 * the same object on every later call. The adapter casts the thumbnail, author, uploadTime and
 * title values directly, and reads the duration through getDuration.
 */
package io.velsavio.capture.feature.shotdetail.list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ShotViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kotlin property references for the five delegated views: thumbnail, author, uploadTime,
     * title and duration. They are listed in the same order as the Lazy fields below, and each
     * names its getter signature.
     */
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShotViewHolder.class), "thumbnail", "getThumbnail()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShotViewHolder.class), "author", "getAuthor()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShotViewHolder.class), "uploadTime", "getUploadTime()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShotViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ShotViewHolder.class), "duration", "getDuration()Landroid/widget/TextView;"))};
    final Lazy thumbnail = ViewUtils.bindView(this, R.id.velsavio_item_image);
    final Lazy author = ViewUtils.bindView(this, R.id.velsavio_item_subheader_1);
    final Lazy uploadTime = ViewUtils.bindView(this, R.id.velsavio_item_subheader_2);
    final Lazy title = ViewUtils.bindView(this, R.id.velsavio_item_headline);
    /**
     * This field alone is private, so outside code can reach it only through getDuration, which
     * returns it already cast to TextView.
     */
    private final Lazy duration = ViewUtils.bindView(this, R.id.velsavio_item_text_1);


    public ShotViewHolder(@NonNull final View view) {
        super(view);
    }


    final TextView getDuration() {
        return (TextView) duration.getValue();
    }
}
