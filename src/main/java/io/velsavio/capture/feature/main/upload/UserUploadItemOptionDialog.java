/*
 * Shows the actions for one upload. onDialogShown sets the checkbox from the item's visibleInFeed
 * flag and wires three rows: share and toggle each pass the item to the OptionsListener and then
 * dismiss, while cancel only dismisses. The @BindView fields are filled by the matching
 * _ViewBinding class and must be bound before onDialogShown runs, since it dereferences them.
 */
package io.velsavio.capture.feature.main.upload;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.framework.UploadOptionsDialog;

public class UserUploadItemOptionDialog extends UploadOptionsDialog {

   @BindView(R.id.velsavio_item_action_share)
   View actionShareItem;

   @BindView(R.id.velsavio_item_action_toggle_shareable)
   View actionToggleItemShareable;

   @BindView(R.id.velsavio_item_action_toggle_shareable_checkbox)
   CheckBox actionToggleItemShareableCheckbox;

   @BindView(R.id.velsavio_item_action_cancel)
   View actionCancel;

   private final UserUploadItem item;
   private final OptionsListener listener;

   public UserUploadItemOptionDialog(final Context context, final UserUploadItem item, final UserUploadItemOptionDialog.OptionsListener listener) {
      super(context);
      this.item = item;
      this.listener = listener;
   }

   @Override
   protected final void onDialogShown() {
      // The checkbox only mirrors the current state; the change itself is left to the listener,
      // and the dialog closes right after.
      actionToggleItemShareableCheckbox.setChecked(item.visibleInFeed);

      actionCancel.setOnClickListener(this::onCancelClick);
      actionShareItem.setOnClickListener(this::onShareClick);
      actionToggleItemShareable.setOnClickListener(this::onToggleShareableClick);
   }

   private void onCancelClick(View view) {
      dismiss();
   }

   private void onShareClick(View view) {
      // The listener is called before dismiss, while the dialog is still showing.
      listener.onShare(item);
      dismiss();
   }

   private void onToggleShareableClick(View view) {
      listener.onToggleShareable(item);
      dismiss();
   }

   /**
    * Receives the chosen action together with the item the dialog was opened for.
    */
   public interface OptionsListener {
      void onShare(UserUploadItem item);
      void onToggleShareable(UserUploadItem item);
   }

}
