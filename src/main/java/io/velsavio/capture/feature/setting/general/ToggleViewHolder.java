/*
 * Row holder for on/off settings that binds a title, a subtitle and a Switch from a ToggleItem.
 * The state changes both from the switch and from a tap on the whole row: the row listener toggles
 * the switch, and the switch's checked listener copies the value into the item and calls its
 * handler.
 */
package io.velsavio.capture.feature.setting.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ToggleViewHolder extends RecyclerView.ViewHolder implements ItemBinder<SettingItem.ToggleItem> {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToggleViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToggleViewHolder.class), "subtitle", "getSubtitle()Landroid/widget/TextView;")), (KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToggleViewHolder.class), "toggle", "getToggle()Landroid/widget/Switch;"))};
  private final Lazy title = ViewUtils.bindView(this, R.id.velsavio_item_title);
  private final Lazy subtitle = ViewUtils.bindView(this, R.id.velsavio_item_subtitle);
  private final Lazy toggle = ViewUtils.bindView(this, R.id.velsavio_item_toggle);

  private final Switch findToggle() {
    return (Switch) toggle.getValue();
  }

  /**
   * Static accessor used by ToggleClickListener to reach the lazily found switch of a given
   * holder.
   */
  public static final Switch getToggle(ToggleViewHolder holder) {
    return holder.findToggle();
  }

  /**
   * Unlike TitleSubtitleViewHolder, the subtitle stays shown even when it is empty.
   */
  @Override
  public final void bind(SettingItem.ToggleItem settingItem) {
    ((TextView) title.getValue()).setText(settingItem.title);
    ((TextView) subtitle.getValue()).setText(settingItem.subtitle);
    // The old listener is detached first so that setChecked on a recycled switch does not fire the
    // previous item's listener, which would overwrite that item's checked value and call its
    // handler; for example, binding an unchecked item into a switch left checked would report
    // false to the old item.
    findToggle().setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
    findToggle().setChecked(settingItem.checked);
    // Attached only after the state is set, so user changes from here on go to this item.
    findToggle().setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new ToggleCheckedListener(settingItem)));
    itemView.setOnClickListener(new ToggleClickListener(this));
  }



  public ToggleViewHolder(View view) {
    super(view);
  }
}
