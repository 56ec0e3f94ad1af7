/*
 * Row holder that shows a header item's title in a single TextView found lazily by id in the row
 * layout.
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

public final class TextItemViewHolder  extends RecyclerView.ViewHolder implements ItemBinder<SettingItem.HeaderItem> {
  /**
   * Property descriptor for the delegated text field, naming it and its TextView getter signature
   * for Kotlin reflection.
   */
  static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextItemViewHolder.class), "text", "getText()Landroid/widget/TextView;"))};
  /**
   * Resolved through ViewUtils from the row layout by the id velsavio_item_text_1.
   */
  private final Lazy text = ViewUtils.bindView(this, R.id.velsavio_item_text_1);

  /**
   * The TextView lookup runs on the first getValue and the found view is reused on later binds of
   * this recycled holder.
   */
  @Override
  public final void bind(SettingItem.HeaderItem settingItem) {
        ((TextView) text.getValue()).setText(settingItem.title);
    }

  public TextItemViewHolder(View view) {
    super(view);
  }
}
