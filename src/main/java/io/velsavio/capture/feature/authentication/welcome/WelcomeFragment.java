/*
 * Shows the authentication welcome screen: a looping background video, an auto-scrolling intro
 * pager and buttons for login, sign-up, terms and anonymous login. onViewCreated builds the video
 * player and then notifies the presenter, which toggles options through the set and show methods
 * and can read the click observables exposed here; the navigation methods start other activities
 * or hand control back to AuthenticationFlow. Views are read through ViewProperty bindings, each
 * paired with the delegatedProperties entry at its index. Playback and auto-scroll follow the
 * lifecycle: onResume starts them, onPause releases and stops them, and onDestroyView clears the
 * scroll subscriptions.
 */
package io.velsavio.capture.feature.authentication.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.velsavio.capture.auth.AccountAuthData;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.feature.authentication.AuthenticationFlow;
import io.velsavio.capture.feature.authentication.facebook.FacebookAuthError;
import io.velsavio.capture.feature.authentication.facebook.FacebookLoginFragment;
import io.velsavio.capture.feature.authentication.facebook.FacebookUserData;
import io.velsavio.capture.feature.authentication.login.LoginActivity;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsLoginActivity;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.framework.android.BrowserLauncher;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.player.VideoPlayer;
import io.velsavio.capture.view.CirclePageIndicator;
import io.velsavio.capture.view.InfiniteLoopViewPager;
import io.velsavio.capture.view.extensions.ContextHelper;
import io.velsavio.capture.view.extensions.RxClicks;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WelcomeFragment extends ToolbarFragment<WelcomeFragmentPresenter>
        implements MediaPlayer.OnPreparedListener, WelcomeFragmentView {
    private static final String TAG = "e";
    /**
     * Property references passed to each binding's getValue; indices must match the order filled
     * in the static block, for example index 1 for viewPager and 8 for videoView.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    /**
     * MediaPlayer position saved in onPause and sought to in onPrepared so playback resumes where
     * it stopped; it stays 0 until the first pause.
     */
    private int playbackPosition;
    /**
     * Set only in onPrepared while the fragment is added, and nulled in onPause after release.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Created in onViewCreated; onResume and onPause dereference it without a null check, so they
     * rely on onViewCreated having run first.
     */
    private VideoPlayer videoPlayer;
    /**
     * Null until showFacebookLogin runs, in which case observableActionFacebookConnect falls back
     * to an empty stream.
     */
    private FacebookLoginFragment facebookFragment;
    private final ViewProperty backgroundImage = ViewUtils.bindView(this, R.id.velsavio_background_image);
    private final ViewProperty viewPager = ViewUtils.bindView(this, R.id.velsavio_infinite_viewpager);
    private final ViewProperty viewPagerIndicator = ViewUtils.bindView(this, R.id.velsavio_viewpager_indicator);
    private final ViewProperty actionShowLogin = ViewUtils.bindView(this, R.id.velsavio_action_show_login);
    private final ViewProperty actionShowSignup = ViewUtils.bindView(this, R.id.velsavio_action_show_signup);
    private final ViewProperty actionShowTerms = ViewUtils.bindView(this, R.id.velsavio_action_show_terms);
    private final ViewProperty actionLoginAnonymous = ViewUtils.bindView(this, R.id.velsavio_action_login_anonymous);
    private final ViewProperty separator = ViewUtils.bindView(this, R.id.velsavio_separator);
    private final ViewProperty videoView = ViewUtils.bindView(this, R.id.velsavio_video_view);
    private HashMap viewCache;
    /**
     * Holds the intro auto-scroll; cleared with the view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Checks the visibility of the intro pager.
    private final boolean isVideoVisible() {
        InfiniteLoopViewPager pager = this.getViewPager();
        boolean visible;
        // 0 is View.VISIBLE; INVISIBLE or GONE (8, as setLoginEnabled(false) sets) give false.
        if (pager.getVisibility() == 0) {
            visible = true;
        } else {
            visible = false;
        }

        return visible;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar can be absent; when present its title is blanked.
        Toolbar toolbar = this.getToolbar();
        if (toolbar != null) {
            toolbar.setTitle("");
        }

        Context context = ContextHelper.requireContext(this);
        VideoPlayer player = new VideoPlayer(context, this.getVideoView());
        // No playback controls are shown, and looping keeps the clip repeating as a background.
        player.showController = false;
        player.looping = true;
        Context videoContext = ContextHelper.requireContext(this);
        // Only the first entry of welcome_videos is read, and the TypedArray is recycled right
        // after reading it.
        TypedArray videoUrls = videoContext.getResources().obtainTypedArray(R.array.welcome_videos);
        int resourceId = videoUrls.getResourceId(0, 0);
        videoUrls.recycle();
        String urlPath = "";
        // A missing or non-resource entry yields the default 0, so a raw-resource URI is built
        // only for a positive id and urlPath otherwise keeps its initial value.
        if (resourceId > 0) {
            urlPath = RawResourceDataSource.buildRawResourceUri(resourceId).toString();
        }
        player.url = urlPath;
        this.videoPlayer = player;
        // The presenter is notified only after videoPlayer is assigned, so the views it toggles
        // and the later onResume find a player ready.
        this.getPresenter().onViewCreated();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View playerView = (View) this.getVideoView();
        // The video is prepared only once showSignupOption has made the video view visible;
        // otherwise no playback starts.
        if (playerView.getVisibility() == 0) {
            VideoPlayer player = this.videoPlayer;
            player.prepare();
        }

        // scheduleAutoScroll checks the pager's visibility itself, so this call does nothing while
        // login is disabled.
        this.scheduleAutoScroll();
    }

    @Override
    public final void onPause() {
        super.onPause();
        VideoPlayer player = this.videoPlayer;
        // Released on every pause and prepared again in onResume.
        player.release();
        MediaPlayer media = this.mediaPlayer;
        if (media != null) {
            // The position is read before stop and release, since a released MediaPlayer can no
            // longer be queried.
            this.playbackPosition = media.getCurrentPosition();
            media.stop();
            media.release();
        }

        this.mediaPlayer = null;
        // Stopping uses the same visibility test as scheduleAutoScroll, so only a scroll that
        // could have been started is stopped.
        if (this.isVideoVisible()) {
            this.getViewPager().stopAutoScroll();
        }

    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Logger.debug(new Function0<String>() {
            @Override
            public String invoke() {
                return ".onPrepared() - fragmentAdded = " + WelcomeFragment.this.isAdded();
            }
        });
        // The callback may arrive after the fragment is detached; then the player is neither kept
        // nor started. After start it seeks to the saved position, which is 0 on the first
        // preparation.
        if (this.isAdded() && mp != null) {
            this.mediaPlayer = mp;
            mp.start();
            mp.seekTo(this.playbackPosition);
        }

    }

    @Override
    public final void showFacebookLogin() {
        // Reuses a child fragment already in facebook_view, for example one restored after
        // recreation, so a second one is not added.
        FacebookLoginFragment fragment = (FacebookLoginFragment) this.getChildFragmentManager()
                .findFragmentById(R.id.facebook_view);
        if (fragment == null) {
            fragment = new FacebookLoginFragment();
            FragmentManager childFragmentManager = this.getChildFragmentManager();
            childFragmentManager.beginTransaction().add(R.id.facebook_view, fragment).commit();
        }

        // Remembered so observableActionFacebookConnect can read its result subject.
        this.facebookFragment = fragment;
    }

    @Override
    public final Observable<Either<FacebookAuthError, FacebookUserData>> observableActionFacebookConnect() {
        FacebookLoginFragment fragment = this.facebookFragment;
        Observable<Either<FacebookAuthError, FacebookUserData>> results;
        // Without a fragment, or when observe returns null, subscribers get an empty Observable
        // that completes with no items.
        if (fragment != null) {
            results = fragment.resultSubject.observe();
            if (results != null) {
                return results;
            }
        }

        results = Observable.empty();
        return results;
    }

    @Override
    public final Observable<Object> observableActionShowLogin() {
        // Index 3 pairs with actionShowLogin.
        Observable<Object> clicks = RxClicks.observeClicks((Button) this.actionShowLogin.getValue(delegatedProperties[3]));
        return clicks;
    }

    @Override
    public final Observable<Object> observableActionShowSignup() {
        Observable<Object> clicks = RxClicks.observeClicks(this.getActionShowSignup());
        return clicks;
    }

    @Override
    public final Observable<Object> observableActionShowTerms() {
        // Index 5 pairs with actionShowTerms.
        Observable<Object> clicks = RxClicks.observeClicks((Button) this.actionShowTerms.getValue(delegatedProperties[5]));
        return clicks;
    }

    @Override
    public final Observable<Object> observableActionLoginAnonymous() {
        Observable<Object> clicks = RxClicks.observeClicks(this.getActionLoginAnonymous());
        return clicks;
    }

    @Override
    public final void showLoginOption() {
        // Index 0 pairs with backgroundImage; 0 passed to setVisibility is View.VISIBLE.
        ImageView image = (ImageView) this.backgroundImage.getValue(delegatedProperties[0]);
        image.setVisibility(0);
    }

    @Override
    public final void showSignupOption() {
        Resources resources = this.getResources();
        FragmentActivity activity = this.getActivity();
        // The colour is resolved against the activity's theme, and making the video view visible
        // is what lets onResume prepare the video.
        int color = ResourcesCompat.getColor(resources, R.color.io_velsavio_black_solid, activity.getTheme());
        this.getVideoView().setBackgroundColor(color);
        this.getVideoView().setVisibility(0);
    }

    @Override
    public final void setLoginEnabled(boolean enabled) {
        // 0 is VISIBLE and 8 is GONE; the pager and its indicator are always shown or hidden
        // together.
        int visibility;
        if (enabled) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.getViewPager().setVisibility(visibility);
        this.getViewPagerIndicator().setVisibility(visibility);
        // When disabled, no adapter is set and no auto-scroll is scheduled.
        if (!enabled) {
            return;
        }

        InfiniteLoopViewPager pager = this.getViewPager();
        Context context = this.getContext();
        String[] intro = context.getResources().getStringArray(R.array.welcome_intro);
        // The adapter gets one page per welcome_intro string, and the indicator is bound only
        // after the adapter is in place.
        pager.setAdapter(new IntroPagerAdapter(intro));
        this.getViewPagerIndicator().setViewPager(this.getViewPager());
        this.scheduleAutoScroll();
    }

    @Override
    public final void setMetadataFlag(boolean flag) {
        // The flag shows or hides the separator (index 7) and the anonymous-login button together.
        int visibility = flag ? 0 : 8;
        this.separator.getValue(delegatedProperties[7]).setVisibility(visibility);
        this.getActionLoginAnonymous().setVisibility(visibility);
    }

    @Override
    public final void setSignupEnabled(boolean enabled) {
        // Only the sign-up button is toggled, with 0 for VISIBLE and 8 for GONE.
        int visibility = enabled ? 0 : 8;
        this.getActionShowSignup().setVisibility(visibility);
    }

    @Override
    public final void showLoginScreen() {
        // The shared message function is passed to Logger.info rather than a built string.
        Logger.info(ShowLoginMessage.INSTANCE);
        LoginActivity.LoginActivityLauncher launcher = LoginActivity.launcher;
        Context context = this.requireContext();
        LoginActivity.LoginActivityLauncher.start(context);
    }

    @Override
    public final void showEmailLogin() {
        Logger.info(ShowTwoStepsLoginMessage.INSTANCE);
        TwoStepsLoginActivity.Companion launcher = TwoStepsLoginActivity.companion;
        Context context = this.requireContext();
        TwoStepsLoginActivity.Companion.start(context);
    }

    @Override
    public final void showSignupScreen() {
        Logger.info(ShowSignupMessage.INSTANCE);
        SignUpActivity.Companion companion = SignUpActivity.companion;
        Context context = this.getContext();
        // Sign-up is started with an explicit intent from the fragment's context instead of a
        // launcher helper.
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void showTermsScreen() {
        Logger.info(ShowTermsMessage.INSTANCE);
        // The terms URL comes from a string resource and is handed to BrowserLauncher.
        String url = this.getString(R.string.velsavio_terms_of_service_url);
        Context context = ContextHelper.requireContext(this);
        BrowserLauncher.openUrl(url, context);
    }

    @Override
    public final void openMainScreen() {
        AuthenticationFlow flow = AuthenticationFlow.instance;
        // Handled by cancelling the authentication flow, the same call WelcomeActivity makes on
        // back press.
        AuthenticationFlow.cancel();
    }

    @Override
    public final void showMessage(AccountAuthData result) {
        AuthenticationFlow flow = AuthenticationFlow.instance;
        // The account result is passed to AuthenticationFlow.deliverResult rather than being
        // displayed.
        AuthenticationFlow.deliverResult(result);
    }

    private final void scheduleAutoScroll() {
        if (this.isVideoVisible()) {
            // The interval is read in seconds from an integer resource, so a value of 5 advances
            // the pager every 5 seconds.
            int scrollSeconds = this.getResources().getInteger(R.integer.velsavio_auth_intro_scroller_seconds);
            // The scroll subscription goes into disposables so that clearing it in onDestroyView
            // stops the scroll.
            this.getViewPager().startAutoScroll(this.disposables, scrollSeconds, TimeUnit.SECONDS);
        }
    }

    /**
     * Each private getter casts its binding to the concrete view type, using the
     * delegatedProperties index that matches the static block.
     */
    private final InfiniteLoopViewPager getViewPager() {
        return (InfiniteLoopViewPager) this.viewPager.getValue(delegatedProperties[1]);
    }

    private final CirclePageIndicator getViewPagerIndicator() {
        return (CirclePageIndicator) this.viewPagerIndicator.getValue(delegatedProperties[2]);
    }

    private final Button getActionShowSignup() {
        return (Button) this.actionShowSignup.getValue(delegatedProperties[4]);
    }

    private final Button getActionLoginAnonymous() {
        return (Button) this.actionLoginAnonymous.getValue(delegatedProperties[6]);
    }

    private final SimpleExoPlayerView getVideoView() {
        return (SimpleExoPlayerView) this.videoView.getValue(delegatedProperties[8]);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_auth_welcome;
    }

    public final void clearViewCache() {
        // viewCache may be null here, so it is cleared only when present.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
        // clear, unlike dispose, leaves the CompositeDisposable usable, so scheduleAutoScroll can
        // add to it again when the view is recreated.
        this.disposables.clear();
    }

    static {
        // Nine references, one per bound view, in the index order the getters and action methods
        // use; Companion is created after them.
        KProperty[] properties = new KProperty[9];
        properties[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "backgroundImage", "getBackgroundImage()Landroid/widget/ImageView;"));
        properties[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "viewPager", "getViewPager()Lio/velsavio/capture/view/InfiniteLoopViewPager;"));
        properties[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "viewPagerIndicator", "getViewPagerIndicator()Lio/velsavio/capture/view/CirclePageIndicator;"));
        properties[3] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "actionShowLogin", "getActionShowLogin()Landroid/widget/Button;"));
        properties[4] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "actionShowSignup", "getActionShowSignup()Landroid/widget/Button;"));
        properties[5] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "actionShowTerms", "getActionShowTerms()Landroid/widget/Button;"));
        properties[6] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "actionLoginAnonymous", "getActionLoginAnonymous()Landroid/widget/Button;"));
        properties[7] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "separator", "getSeparator()Landroid/view/View;"));
        properties[8] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelcomeFragment.class), "videoView", "getVideoView()Lcom/google/android/exoplayer2/ui/SimpleExoPlayerView;"));
        delegatedProperties = properties;
        Companion = new Companion((byte) 0);
    }

    /**
     * Holds no members beyond its constructors, and the byte constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
