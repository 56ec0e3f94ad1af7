/*
 * Shows a project's intro: the title in a collapsing toolbar, the description text, and an
 * attachment pager with a page indicator. Once its view exists it asks the presenter to load the
 * project by the id in its arguments. The presenter calls back to show the project, toggle the
 * privacy link and buttons, open URLs, show the terms dialog or close the screen. Button clicks
 * are offered as observables. Terms dialog answers go through two subjects that the presenter
 * subscribes to.
 */
package io.velsavio.capture.feature.projectintro;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.projectintro.attachments.AttachmentPagerAdapter;
import io.velsavio.capture.feature.projectintro.model.ProjectDetailModel;
import io.velsavio.capture.framework.android.BrowserLauncher;
import io.velsavio.capture.framework.android.LinkClickMovementMethod;
import io.velsavio.capture.view.CirclePageIndicator;
import io.velsavio.capture.view.extensions.RxClicks;
import io.velsavio.capture.view.extensions.FragmentExtensions;
import io.velsavio.capture.view.extensions.ToolbarExtensions;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ProjectIntroFragment extends ToolbarFragment<ProjectIntroFragmentView>
        implements ProjectIntroScreenView {
    /**
     * Descriptors passed to each view binding's getValue. The getters below pick them by index, so
     * the order must stay in step, e.g. index 5 is the description view.
     */
    static final KProperty[] properties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "viewPager", "getViewPager()Landroid/support/v4/view/ViewPager;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "indicator", "getIndicator()Lio/velsavio/capture/view/CirclePageIndicator;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "collapsingToolbarLayout",
                    "getCollapsingToolbarLayout()Landroid/support/design/widget/CollapsingToolbarLayout;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "actionShowTerms", "getActionShowTerms()Landroid/widget/Button;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "actionShowPrivacy", "getActionShowPrivacy()Landroid/widget/Button;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "projectDescription", "getProjectDescription()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "goBackButton", "getGoBackButton()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "joinProjectButton", "getJoinProjectButton()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProjectIntroFragment.class),
                    "projectId", "getProjectId()Ljava/lang/String;"))};
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Cleared in onDestroyView. clearViewCache tolerates it still being null.
     */
    private HashMap viewCache;
    private final ViewProperty viewPager = ViewUtils.bindView(this, R.id.velsavio_viewpager);
    private final ViewProperty indicator = ViewUtils.bindView(this, R.id.velsavio_viewpager_indicator);
    private final ViewProperty collapsingToolbar = ViewUtils.bindView(this, R.id.velsavio_collapsing_toolbar);
    private final ViewProperty actionShowTerms = ViewUtils.bindView(this, R.id.velsavio_action_show_terms);
    private final ViewProperty actionShowPrivacy = ViewUtils.bindView(this, R.id.velsavio_action_show_privacy);
    private final ViewProperty body = ViewUtils.bindView(this, R.id.velsavio_body);
    private final ViewProperty goBackButton = ViewUtils.bindView(this, R.id.project_intro_action_go_back);
    private final ViewProperty joinProjectButton = ViewUtils.bindView(this, R.id.project_intro_action_join);
    // clicks
    private final PublishSubject<Object> acceptSubject = PublishSubject.create();
    private final PublishSubject<Object> cancelSubject = PublishSubject.create();
    private final Lazy<String> projectId;

    public ProjectIntroFragment() {
        // Lazy, so the arguments are read on first use. The activity sets them only after the
        // constructor has run.
        projectId = LazyKt.lazy(() -> getArguments().getString("io.velsavio.extra.projectId"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation and toolbar setup come before the load request, so presenter callbacks find
        // the toolbar ready.
        setupNavigation();
        ToolbarExtensions.removeDrawables(getCollapsingToolbar());
        getPresenter().loadProject(projectId.getValue());
    }

    @Override
    public final void onNavigationClick() {
        // The toolbar's navigation button is routed to the presenter's sign-up handler.
        getPresenter().onSignUpClicked();
    }

    @Override
    public final void showProject(ProjectDetailModel project) {
        getCollapsingToolbar().setTitle(project.title);
        ((TextView) body.getValue(properties[5])).setText(project.description);
        // The child fragment manager is used because the attachment pages live inside this
        // fragment.
        getViewPager().setAdapter(new AttachmentPagerAdapter(getChildFragmentManager(), project.attachments));
        getIndicator().setViewPager(getViewPager());
        // The indicator is visible only with two or more attachments. A single attachment, size 1,
        // hides it because there is nothing to page through.
        getIndicator().setVisibility(project.attachments.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Observable<Object> observeTermsClicks() {
        // Each call creates a new click stream over the terms button.
        return RxClicks.observeClicks((Button) actionShowTerms.getValue(properties[3]));
    }

    @Override
    public final Observable<Object> observePrivacyClicks() {
        return RxClicks.observeClicks(getActionShowPrivacy());
    }

    @Override
    public final void openUrl(String uri) {
        BrowserLauncher.openUrlInApp(uri, getAppCompatActivity());
    }

    @Override
    public final void openUrlInBrowser(String uri) {
        BrowserLauncher.openUrlInApp(uri, getAppCompatActivity());
    }

    @Override
    public final void hidePrivacyPolicyLink() {
        getActionShowPrivacy().setVisibility(View.GONE);
    }

    @Override
    public final void showPrivacyPolicy(String partner) {
        getActionShowPrivacy().setVisibility(View.VISIBLE);
        // An empty partner name leaves the button's current label unchanged. A non-empty one is
        // formatted into the privacy policy template.
        if (partner.length() > 0) {
            getActionShowPrivacy().setText(getString(R.string.project_intro_privacy_policy_template, partner));
        }
    }

    @Override
    public final void hidePrivacyPolicy() {
        getActionShowPrivacy().setVisibility(View.GONE);
    }

    @Override
    public final void showGoBackButton() {
        getGoBackButton().setVisibility(View.VISIBLE);
    }

    @Override
    public final void showJoinButton() {
        getJoinProjectButton().setVisibility(View.VISIBLE);
    }

    @Override
    public final void openMainScreen() {
        Context context = FragmentExtensions.requiredContext(this);
        MainActivity.Companion.start(context);
    }

    @Override
    public final void showTermsDialog(String partner, String termsUrl) {
        String partnerName = partner;
        // An empty partner name falls back to the default name resource before the terms text is
        // built.
        if (partnerName.length() == 0) {
            partnerName = getString(R.string.project_intro_partner_name);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.project_intro_terms_conditions);
        // The resulting text is HTML that contains the terms URL, so it is parsed below instead of
        // being set as plain text.
        String text = getString(R.string.project_intro_small_text, partnerName, termsUrl);
        CharSequence html;
        // From API 24 fromHtml needs a mode flag. Older versions only have the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        } else {
            html = Html.fromHtml(text);
        }
        AlertDialog dialog = builder.setMessage(html)
                .setPositiveButton(R.string.accept, (di, which) -> acceptSubject.onNext(new Object()))
                .setNegativeButton(R.string.cancel, (di, which) -> cancelSubject.onNext(new Object()))
                .create();
        // The message view can only be looked up once the dialog is shown, so the link handling is
        // attached in the show listener. The movement method makes links in the parsed HTML
        // respond to taps.
        dialog.setOnShowListener(di -> {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            message.setMovementMethod(new LinkClickMovementMethod(() -> {
                doNothing();
                return Unit.INSTANCE;
            }));
        });
        dialog.show();
    }

    @Override
    public final Observable<Object> observeGoBackClicks() {
        // Each call creates a new click stream on the go back button, which is visible only after
        // showGoBackButton.
        return ViewUtils.clicks(getGoBackButton());
    }

    @Override
    public final Observable<Object> observeJoinClicks() {
        return ViewUtils.clicks(getJoinProjectButton());
    }

    @Override
    public final Observable<Object> acceptTermsClicks() {
        // Emits once per accept tap in any terms dialog this fragment has shown.
        return acceptSubject;
    }

    @Override
    public final Observable<Object> cancelTermsClicks() {
        return cancelSubject;
    }

    @Override
    public final void closeScreen() {
        getActivity().finish();
    }

    // Link clicks in the terms dialog need no extra handling.
    public static final void doNothing() {}

    /**
     * Each getter resolves its view through its binding with the matching descriptor index from
     * the properties array.
     */
    private final ViewPager getViewPager() {
        return (ViewPager) viewPager.getValue(properties[0]);
    }

    private final CirclePageIndicator getIndicator() {
        return (CirclePageIndicator) indicator.getValue(properties[1]);
    }

    private final CollapsingToolbarLayout getCollapsingToolbar() {
        return (CollapsingToolbarLayout) collapsingToolbar.getValue(properties[2]);
    }

    private final Button getActionShowPrivacy() {
        return (Button) actionShowPrivacy.getValue(properties[4]);
    }

    private final TextView getGoBackButton() {
        return (TextView) goBackButton.getValue(properties[6]);
    }

    private final TextView getJoinProjectButton() {
        return (TextView) joinProjectButton.getValue(properties[7]);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_project_intro;
    }

    public final void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that cached views are not held once the view hierarchy
        // is gone.
        clearViewCache();
    }

    /**
     * Has no members. The byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
