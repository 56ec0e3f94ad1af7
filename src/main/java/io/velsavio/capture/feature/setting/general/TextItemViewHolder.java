package io.velsavio.capture.feature.setting.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.e_2;
import kotlin.f.b.p;
import kotlin.f.b.r;

/**
 * Row for a header item. It shows only the item's title.
 */
public final class TextItemViewHolder  extends RecyclerView.w implements ItemBinder<SettingItem.HeaderItem> {
  /**
   * Describes the delegated text view property, with one entry for the single view field below.
   */
  static final kotlin.i.g[] $$delegatedProperties = {(kotlin.i.g) r.a( new p(r.a(TextItemViewHolder.class), "text", "getText()Landroid/widget/TextView;"))};
  /**
   * Resolved through ViewUtils from the row layout by the id velsavio_item_text_1.
   */
  private final e_2 text = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_text_1);

  @Override
  public final void bind(SettingItem.HeaderItem settingItem) {
        ((TextView) text.a()).setText(settingItem.title);
    }

  public TextItemViewHolder(View view) {
    super(view);
  }
}
