/*
 * Hosts the project detail screen. start puts a project id into an intent, and onCreate copies
 * that id into a new ProjectDetailFragment's arguments under "projectId" and adds the fragment
 * into R.id.content.
 */
package io.velsavio.capture.feature.projectdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.ExtraKeys;
import io.velsavio.capture.feature.base.FeatureActivity;

public class ProjectDetailActivity extends FeatureActivity<ProjectDetailActivityPresenter> implements ProjectDetailActivityView {

  @Override
  public final int getLayoutId() {
    return R.layout.activity_project_detail;
  }

  /**
   * The key comes from ExtraKeys.withExtraPrefix, so start and onCreate write and read the same
   * extra.
   */
  private static final String EXTRA_PROJECT_ID = ExtraKeys.withExtraPrefix("project_id");

  public static void start(final Activity activity, final String projectId) {
    final Intent intent = new Intent(activity, ProjectDetailActivity.class);
    intent.putExtra(EXTRA_PROJECT_ID, projectId);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the earlier fragment, so a new one is added only
    // on first creation; adding it again would stack two fragments.
    if (savedInstanceState == null) {
      final Bundle arguments = new Bundle();
      arguments.putString("projectId", getIntent().getStringExtra(EXTRA_PROJECT_ID));
      final ProjectDetailFragment fragment = new ProjectDetailFragment();
      fragment.setArguments(arguments);
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.content, fragment)
          .commit();
    }
  }
}
