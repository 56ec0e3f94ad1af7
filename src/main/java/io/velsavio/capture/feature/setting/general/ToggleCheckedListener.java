/*
 * Switch state listener that writes the new checked value into its ToggleItem before calling the
 * item's clickHandler, so the handler reads the updated state from the item.
 */
package io.velsavio.capture.feature.setting.general;

import android.widget.CompoundButton;

import io.velsavio.capture.feature.setting.item.SettingItem;

final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    toggleItem.checked = isChecked;
    toggleItem.clickHandler.invoke(toggleItem);
  }

  final SettingItem.ToggleItem toggleItem;

  ToggleCheckedListener(SettingItem.ToggleItem toggleItem) {
    super();
    this.toggleItem = toggleItem;
  }
}
