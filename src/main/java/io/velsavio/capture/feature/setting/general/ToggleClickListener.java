/*
 * Makes a tap anywhere on the row flip the holder's switch, which then fires the switch's checked
 * listener.
 */
package io.velsavio.capture.feature.setting.general;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
  final ToggleViewHolder holder;

  @Override
  public final void onClick(View view) {
    ToggleViewHolder.getToggle(holder).toggle();
  }

  ToggleClickListener(ToggleViewHolder holder) {
    super();
    this.holder = holder;
  }
}
