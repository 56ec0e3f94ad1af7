/*
 * Wires the read-intro button to ProjectDetailFragment.clickReadIntro$mobile_iocRelease when
 * bound, and detaches the listener in unbind. The constructor needs that view to exist in source,
 * since findRequiredView is asked for it by id.
 */
package io.velsavio.capture.feature.projectdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsavio.yogcapture.R;

public final class ProjectDetailFragment_ViewBinding implements Unbinder {
  private ProjectDetailFragment target;

  private View view2131362046;

  public ProjectDetailFragment_ViewBinding(final ProjectDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.velsavio_action_read_intro, "method 'clickReadIntro$mobile_iocRelease'");
    view2131362046 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first is handled, so a
    // double tap does not open the intro twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickReadIntro$mobile_iocRelease();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362046.setOnClickListener(null);
    view2131362046 = null;
  }
}
