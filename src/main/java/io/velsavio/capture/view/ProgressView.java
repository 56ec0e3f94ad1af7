package io.velsavio.capture.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-screen loading overlay with the spinner, shown over an activity. It cannot be cancelled
 * by the user; hide() takes it away.
 */
public final class ProgressView {
  private final Dialog dialog;

  public ProgressView(Context context) {
    dialog = new Dialog(context);
    dialog.setCancelable(false);
    FrameLayout content = new FrameLayout(context);
    VelsavioProgressSpinner spinner = new VelsavioProgressSpinner(context, null);
    int size = (int) (48 * context.getResources().getDisplayMetrics().density);
    content.addView(spinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    dialog.setContentView(content);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  /**
   * Does nothing once the activity is finishing, as a dialog can no longer be added then.
   */
  public void show(Activity activity) {
    if (!activity.isFinishing() && !dialog.isShowing()) {
      dialog.show();
    }
  }

  public void hide() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
