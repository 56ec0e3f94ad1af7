package io.velsavio.capture.feature.quickshot;

import io.velsavio.capture.feature.base.FeatureBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * The type `QuickShotActivityPresenterImpl` is responsible for delegating events
 * from the view <code>QuickShotActivity</code> to the
 * actions inside the presenter.
 * It does not contain business or other relevant logic, so please work on
 * this presenter only if is about communicating events inside the activity.
 *
 */
public final class QuickShotActivityPresenterImpl extends FeatureBasePresenter<QuickShotActivityView> implements QuickShotActivityPresenter {

    /**
     * Only the view is passed in. QuickShotActivityPresenter_Factory sets the scheduler provider
     * after construction.
     */
    public QuickShotActivityPresenterImpl(@NotNull QuickShotActivityView view) {
        super(view);
    }
}
