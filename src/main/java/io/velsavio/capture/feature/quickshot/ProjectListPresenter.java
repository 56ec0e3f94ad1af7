/*
 * Declares the events the project list screen forwards to its presenter: a load trigger, an item
 * choice with its position, and cancel.
 */
package io.velsavio.capture.feature.quickshot;

import android.support.annotation.NonNull;

import io.velsavio.capture.feature.base.FeaturePresenter;

/**
 * The presenter for <code>ProjectListView</code>.
 */
public interface ProjectListPresenter extends FeaturePresenter<ProjectListView> {

    void onSignUpClicked();

    void onItemSelected(@NonNull String id, int position);

    void onCancelClicked();
}
