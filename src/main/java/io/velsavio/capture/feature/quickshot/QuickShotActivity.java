/*
 * Hosts the quick shot project list and returns the user's choice to whatever started it. On first
 * creation it adds QuickShotFragment to the content container. When the fragment reports a chosen
 * item, the id and position go back in a RESULT_OK intent and the activity finishes.
 */
package io.velsavio.capture.feature.quickshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;

/**
 * The quick shot activity, that contains <code>QuickShotFragment</code>.
 *
 */
public final class QuickShotActivity extends FeatureActivity<QuickShotActivityPresenter> implements QuickShotActivityView,
        QuickShotFragment.OnQuickShotFragmentListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_shot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager manager = getSupportFragmentManager();

        Fragment fragment = new QuickShotFragment();
        // On recreation the fragment manager restores the earlier fragment itself, and adding it
        // again would stack a second copy. In that case the instance created above is simply
        // dropped.
        if (savedInstanceState == null) {
            manager.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull String id, int position) {
        Intent results = new Intent();
        results.putExtra("io.velsavio.extra.shot_item_id", id);
        results.putExtra("io.velsavio.extra.shot_item_position", position);

        setResult(RESULT_OK, results);
        finish();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
