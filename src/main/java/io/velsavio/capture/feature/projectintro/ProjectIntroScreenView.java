/*
 * Contract for the project intro screen. The screen reports taps as Observable streams and accepts
 * calls that show content, toggle controls, open links or leave the screen. It extends
 * FeatureView, parameterised with ProjectIntroFragmentView.
 */
package io.velsavio.capture.feature.projectintro;

import io.reactivex.Observable;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;

/**
 * View contract of ProjectIntroFragment, paired with ProjectIntroFragmentView.
 */
public interface ProjectIntroScreenView extends FeatureView<ProjectIntroFragmentView> {

    void showProject(ProjectDetailModel project);

    /**
     * Each click stream emits a plain Object, so a subscriber learns only that a tap happened and
     * gets no value with it.
     */
    Observable<Object> observeTermsClicks();

    Observable<Object> observePrivacyClicks();

    void openUrl(String uri);

    void openUrlInBrowser(String uri);

    void hidePrivacyPolicyLink();

    void showPrivacyPolicy(String partner);

    void hidePrivacyPolicy();

    void showGoBackButton();

    void showJoinButton();

    void openMainScreen();

    void showTermsDialog(String partner, String termsUrl);

    Observable<Object> observeGoBackClicks();

    Observable<Object> observeJoinClicks();

    Observable<Object> acceptTermsClicks();

    Observable<Object> cancelTermsClicks();

    void closeScreen();
}
