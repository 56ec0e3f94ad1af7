/*
 * Contract for view holders that fill a row from one setting item type.
 */
package io.velsavio.capture.feature.setting.general;

import io.velsavio.capture.feature.setting.item.SettingItem;

public interface ItemBinder <T extends SettingItem>{
  public void bind(T settingItem);
}
