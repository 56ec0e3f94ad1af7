/*
 * Hosts the project intro screen. start launches it with a prefixed project id extra. On a fresh
 * launch, onCreate copies that id into fragment arguments and adds the intro fragment to the
 * content container.
 */
package io.velsavio.capture.feature.projectintro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.ExtraKeys;
import io.velsavio.capture.feature.base.FeatureActivity;

public class ProjectIntroActivty extends FeatureActivity<ProjectIntroPresenterView> implements ProjectIntroView {
    private static final String projectIdExtra = ExtraKeys.withExtraPrefix("projectId");

    public static void start(Activity activity, String projectId) {
        Intent starter = new Intent(activity, ProjectIntroActivty.class);
        starter.putExtra(projectIdExtra, projectId);
        activity.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped on restore because the fragment manager recreates the fragment that was
        // already added. Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // add fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String projectId = getIntent().getStringExtra(projectIdExtra);
            Bundle args = new Bundle();
            // The fragment reads its id back under this exact key, so the two literals must stay
            // identical.
            args.putString("io.velsavio.extra.projectId", projectId);
            ProjectIntroFragment fragment = new ProjectIntroFragment();
            fragment.setArguments(args);
            transaction.add(R.id.content, fragment).commit();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_project_intro;
    }
}
