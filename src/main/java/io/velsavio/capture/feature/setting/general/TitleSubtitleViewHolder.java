/*
 * Row holder for clickable setting items that shows a title and an optional subtitle and routes
 * row taps to the item's handler. Both views are looked up lazily by id in the row layout.
 */
package io.velsavio.capture.feature.setting.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TitleSubtitleViewHolder extends RecyclerView.ViewHolder implements ItemBinder<SettingItem.ClickItem>{
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitleSubtitleViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TitleSubtitleViewHolder.class), "subtitle", "getSubtitle()Landroid/widget/TextView;"))};
  private final Lazy title = ViewUtils.bindView(this, R.id.velsavio_item_title);
  private final Lazy subtitle = ViewUtils.bindView(this, R.id.velsavio_item_subtitle);

  private final TextView findSubtitle() {
    return (TextView) subtitle.getValue();
  }

  @Override
  public final void bind(SettingItem.ClickItem settingItem) {
    ((TextView) title.getValue()).setText(settingItem.title);
    // An empty subtitle removes its view with GONE so the row collapses to the title alone; the
    // else branch must set VISIBLE again because a recycled holder may still be hidden from a
    // previous item. A null subtitle would throw here.
    if(settingItem.subtitle.length() == 0) {
      findSubtitle().setVisibility(View.GONE);
    } else {
      findSubtitle().setVisibility(View.VISIBLE);
      findSubtitle().setText(settingItem.subtitle);
    }
    // The listener is replaced on every bind so a recycled row never reports the previously bound
    // item.
    itemView.setOnClickListener(new TitleSubtitleClickListener(settingItem));
  }

  public TitleSubtitleViewHolder(View view) {
    super(view);
  }
}
