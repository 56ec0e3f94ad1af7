/*
 * Declares what the presenter can ask of the project list screen: show the mapped projects, pass
 * on a chosen item's id and position, and close. QuickShotFragment implements it.
 */
package io.velsavio.capture.feature.quickshot;

import android.support.annotation.NonNull;

import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * This interface is used for communication between <code>ProjectListPresenter</code>
 * and <code>QuickShotFragment</code>.
 *
 */
public interface ProjectListView extends FeatureView<ProjectListPresenter> {

    void showProjects(@NotNull List<ProjectDetailModel> items);

    void onItemSelected(@NonNull String id, int position);

    void closeScreen();
}
