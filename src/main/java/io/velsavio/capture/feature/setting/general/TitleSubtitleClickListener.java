/*
 * Row click listener that hands its captured ClickItem to that item's own clickHandler, so the
 * handler can tell which row was pressed.
 */
package io.velsavio.capture.feature.setting.general;

import android.view.View;

import io.velsavio.capture.feature.setting.item.SettingItem;

final class TitleSubtitleClickListener implements View.OnClickListener {
  final SettingItem.ClickItem clickItem;

  @Override
  public final void onClick(View view) {
    clickItem.clickHandler.invoke(clickItem);
  }

  TitleSubtitleClickListener(SettingItem.ClickItem clickItem) {
    super();
    this.clickItem = clickItem;
  }
}
