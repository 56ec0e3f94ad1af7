/*
 * Fills the dialog's four view fields from a source view by id and clears them on unbind.
 * findRequiredView throws if an id is missing and names the field in the message; the checkbox is
 * also checked to be a CheckBox.
 */
package io.velsavio.capture.feature.main.upload;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velsavio.yogcapture.R;

public class UserUploadItemOptionDialog_ViewBinding implements Unbinder {
  private UserUploadItemOptionDialog target;

  public UserUploadItemOptionDialog_ViewBinding(UserUploadItemOptionDialog target, View source) {
    this.target = target;

    target.actionShareItem = Utils.findRequiredView(source, R.id.velsavio_item_action_share, "field 'actionShareItem'");
    target.actionToggleItemShareable = Utils.findRequiredView(source, R.id.velsavio_item_action_toggle_shareable, "field 'actionToggleItemShareable'");
    target.actionToggleItemShareableCheckbox = Utils.findRequiredViewAsType(source, R.id.velsavio_item_action_toggle_shareable_checkbox, "field 'actionToggleItemShareableCheckbox'", CheckBox.class);
    target.actionCancel = Utils.findRequiredView(source, R.id.velsavio_item_action_cancel, "field 'actionCancel'");
  }

  @Override
  public void unbind() {
    UserUploadItemOptionDialog target = this.target;
    // unbind works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to these views.
    target.actionShareItem = null;
    target.actionToggleItemShareable = null;
    target.actionToggleItemShareableCheckbox = null;
    target.actionCancel = null;
  }
}
