package io.velsavio.capture.feature.setting.general;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.setting.item.SettingItem;
import io.velsavio.capture.view.util.ViewUtils;

import kotlin.e_2;
import kotlin.f.b.p;
import kotlin.f.b.r;

public final class ToggleViewHolder extends RecyclerView.w implements ItemBinder<SettingItem.ToggleItem> {
    /**
     * One entry per delegated view field, in the same order as the fields below.
     */
    static final kotlin.i.g[] $$delegatedProperties = {(kotlin.i.g) r.a( new p(r.a(ToggleViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")), (kotlin.i.g) r.a( new p(r.a(ToggleViewHolder.class), "subtitle", "getSubtitle()Landroid/widget/TextView;")), (kotlin.i.g) r.a( new p(r.a(ToggleViewHolder.class), "toggle", "getToggle()Landroid/widget/Switch;"))};
  private final e_2 title = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_title);
  private final e_2 subtitle = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_subtitle);
  private final e_2 toggle = ViewUtils.inflateViewHolderField(this, R.id.velsavio_item_toggle);

  private final Switch findToggle() {
    return (Switch) toggle.a();
  }

  /**
   * Static accessor that lets ToggleClickListener reach the private switch lookup.
   */
  public static final Switch getToggle(ToggleViewHolder holder) {
    return holder.findToggle();
  }

  @Override
  public final void bind(SettingItem.ToggleItem settingItem) {
    ((TextView) title.a()).setText(settingItem.title);
    ((TextView) subtitle.a()).setText(settingItem.subtitle);
    // The listener is cleared before setChecked. Otherwise, restoring the state on a recycled row
    // would fire the previous item's handler and overwrite that item's checked flag.
    findToggle().setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
    findToggle().setChecked(settingItem.checked);
    findToggle().setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (new ToggleCheckedListener(settingItem)));
    // Tapping anywhere on the row flips the switch. The change then goes through
    // ToggleCheckedListener, just like a direct tap on the switch.
    a.setOnClickListener(new ToggleClickListener(this));
  }



  public ToggleViewHolder(View view) {
    super(view);
  }
}
