/*
 * RecyclerView row holder for one feed item. The constructor registers ten widget references by
 * resource id through ViewUtils.bindView, each kept as a Lazy, and the typed getters cast a Lazy's
 * value to its widget class when called. The click listeners in this package reach the like view
 * through the static getActionLikeOf, so a listener that holds only the holder can change that
 * view.
 */
package io.velsavio.capture.feature.main.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.InitialsColorProvider;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FeedViewHolder extends RecyclerView.ViewHolder {
    final InitialsColorProvider colorProvider;
    // Metadata for the lazily bound view properties
    static final KProperty[] propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "authorAvatar", "getAuthorAvatar()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "authorName", "getAuthorName()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "image", "getImage()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "likeCounter", "getLikeCounter()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "uploadTime", "getUploadTime()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "actionMore", "getActionMore()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "actionShare", "getActionShare()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "actionLike", "getActionLike()Landroid/widget/ImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FeedViewHolder.class), "duration", "getDuration()Landroid/widget/TextView;"))};
    /**
     * These six Lazy fields are package-visible; the other four (likeCounter, actionShare,
     * actionLike, duration) are private, declared at the bottom, and read only through getters.
     */
    final Lazy authorAvatar;
    final Lazy authorName;
    final Lazy image;
    final Lazy title;
    final Lazy uploadTime;
    final Lazy actionMore;

    public FeedViewHolder(View view, InitialsColorProvider colorProvider) {
        super(view);
        this.colorProvider = colorProvider;
        // Only the Lazy wrappers are stored here; none of them is read during construction.
        this.authorAvatar = ViewUtils.bindView(this, R.id.velsavio_item_author_avatar);
        this.authorName = ViewUtils.bindView(this, R.id.velsavio_item_author_name);
        this.image = ViewUtils.bindView(this, R.id.velsavio_item_image);
        this.title = ViewUtils.bindView(this, R.id.velsavio_item_title);
        this.likeCounter = ViewUtils.bindView(this, R.id.velsavio_item_like_counter);
        // uploadTime is bound to the subtitle id and duration to the generic text_1 id, so the
        // item layout must keep those ids for these widgets.
        this.uploadTime = ViewUtils.bindView(this, R.id.velsavio_item_subtitle);
        this.actionMore = ViewUtils.bindView(this, R.id.velsavio_item_action_more);
        this.actionShare = ViewUtils.bindView(this, R.id.velsavio_item_action_share);
        this.actionLike = ViewUtils.bindView(this, R.id.velsavio_item_action_like);
        this.duration = ViewUtils.bindView(this, R.id.velsavio_item_text_1);
    }

    // Accessor used by the click listeners
    public static final ImageView getActionLikeOf(FeedViewHolder holder) {
        return holder.getActionLike();
    }

    /**
     * Each getter casts the Lazy value on every call, so a view of another type under that id
     * throws ClassCastException when the getter is called, not at construction.
     */
    final TextView getLikeCounter() {
        return (TextView) this.likeCounter.getValue();
    }

    final ImageView getActionShare() {
        return (ImageView) this.actionShare.getValue();
    }

    final ImageView getActionLike() {
        return (ImageView) this.actionLike.getValue();
    }

    final TextView getDuration() {
        return (TextView) this.duration.getValue();
    }

    /**
     * Private counterparts of the fields above; all four are assigned in the constructor even
     * though they are declared after it.
     */
    private final Lazy likeCounter;
    private final Lazy actionShare;
    private final Lazy actionLike;
    private final Lazy duration;
}
