/*
 * Holds the views of one upload row, each wrapped in a Lazy from ViewUtils.bindView that looks the
 * view up by id on first getValue and then keeps it. UserUploadAdapter reads every field and casts
 * each view to the type recorded for it in the descriptor array.
 */
package io.velsavio.capture.feature.main.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UploadItemViewHolder extends RecyclerView.ViewHolder {

   /**
    * Six property descriptors, in the order image, title, subHeader1, subHeader2, actionMore,
    * actionPlay; each records the property name and a getter signature giving the expected view
    * type (ImageView or TextView). Nothing in this class reads them.
    */
   static final KProperty[] $$delegatedProperties6 = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "image", "getImage()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "subHeader1", "getSubHeader1()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "subHeader2", "getSubHeader2()Landroid/widget/TextView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "actionMore", "getActionMore()Landroid/widget/ImageView;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UploadItemViewHolder.class), "actionPlay", "getActionPlay()Landroid/widget/ImageView;"))};

   /**
    * The adapter casts each getValue result to the type listed above, so the layout view under
    * each id must match that type.
    */
   final Lazy image = ViewUtils.bindView(this, R.id.velsavio_item_image);
   final Lazy title = ViewUtils.bindView(this, R.id.velsavio_item_headline);
   final Lazy subHeader1 = ViewUtils.bindView(this, R.id.velsavio_item_subheader_1);
   final Lazy subHeader2 = ViewUtils.bindView(this, R.id.velsavio_item_subheader_2);
   /**
    * actionMore gets the feed visibility click listener and actionPlay is hidden for photos, both
    * set on every bind by UserUploadAdapter.
    */
   final Lazy actionMore = ViewUtils.bindView(this, R.id.velsavio_item_action_more);
   final Lazy actionPlay = ViewUtils.bindView(this, R.id.velsavio_item_action_play);

   public UploadItemViewHolder(View view) {
      super(view);
   }
}
