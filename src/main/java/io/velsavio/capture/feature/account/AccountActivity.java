/*
 * Lays out the profile form, fills it from a UserModel and exposes edits and taps as observables
 * for a presenter, which reads them and calls back into the show and hide methods. Every view
 * field is bound in onCreate, so no ProfileView method may run before it. An image chosen
 * elsewhere comes back through onActivityResult and is parked in imageRepository, which must
 * already be set by then.
 */
package io.velsavio.capture.feature.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.velsavio.capture.feature.account.profile.ProfileState;
import io.velsavio.capture.feature.account.profile.ProfileView;
import io.velsavio.capture.feature.account.profile.model.UserModel;
import io.velsavio.capture.feature.base.FeatureActivity;
import io.velsavio.capture.repository.image.ImageRepository;
import io.velsavio.capture.support.camera.service.ServiceContext;
import io.velsavio.capture.view.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Profile screen: the avatar, the name and the Twitter and Instagram handles. Edits are saved by
 * the presenter as they are typed; the avatar is replaced through ChooseImageActivity.
 */
public final class AccountActivity extends FeatureActivity<ProfileState> implements ProfileView {

    /**
     * Shared with the presenter; holds the cropped image between onActivityResult and the next
     * start of the presenter.
     */
    public ImageRepository imageRepository;

    /**
     * Null until onCreate binds them from the layout.
     */
    private ImageView avatar;
    private View cameraButton;
    private TextView title;
    private EditText userName;
    private EditText twitterUserName;
    private EditText instagramUserName;
    private View avatarProgress;

    public static void start(Activity activity) {
        // Throws on a null activity; the intent carries no extras.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be installed first, or getSupportActionBar has nothing to return and
        // the next line would fail.
        setSupportActionBar((Toolbar) findViewById(R.id.velsavio_navigation_toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.account_title);
        avatar = findViewById(R.id.velsavio_profile_avatar);
        cameraButton = findViewById(R.id.velsavio_profile_camera);
        title = findViewById(R.id.velsavio_profile_name);
        userName = findViewById(R.id.velsavio_profile_user_name);
        twitterUserName = findViewById(R.id.velsavio_profile_twitter);
        instagramUserName = findViewById(R.id.velsavio_profile_instagram);
        avatarProgress = findViewById(R.id.velsavio_profile_progress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate just finishes this screen rather than navigating to a
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is stopped while the image services run; it picks the image up when the
        // screen resumes.
        if (requestCode == ServiceContext.REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri image = data.getData();
            // A result can carry no URI; only a real one is stored.
            if (image != null) {
                imageRepository.setPendingImage(image);
            }
        }
    }

    @Override
    public final void showUser(UserModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        // The heading and the name field both show the user name.
        title.setText(model.userName);
        userName.setText(model.userName);
        twitterUserName.setText(model.twitterUserName);
        instagramUserName.setText(model.instagramUserName);
        // An empty avatar url keeps the initials.
        ImageLoader.load(avatar, model.avatarUrl.length() == 0 ? null : model.avatarUrl, true, model.initialsDrawable, 0);
    }

    @Override
    public final void showUserName(String name) {
        // Only the heading changes; the name field being typed in is left alone.
        title.setText(name);
    }

    @Override
    public final Observable<String> observeUserName() {
        // RxBinding emits the current text on subscription and again on every change, including
        // the setText calls in showUser; toString takes a snapshot of the mutable text.
        return RxTextView.textChanges(userName).map(CharSequence::toString);
    }

    @Override
    public final Observable<String> observeTwitterUserName() {
        return RxTextView.textChanges(twitterUserName).map(CharSequence::toString);
    }

    @Override
    public final Observable<String> observeInstagramUserName() {
        return RxTextView.textChanges(instagramUserName).map(CharSequence::toString);
    }

    @Override
    public final Observable<Object> cameraClicks() {
        // RxView.clicks installs the view's click listener, so a second subscription replaces the
        // first.
        return RxView.clicks(cameraButton);
    }

    @Override
    public final Observable<Object> galleryClicks() {
        // Tapping the avatar itself is the gallery path; the separate camera view is the other.
        return RxView.clicks(avatar);
    }

    @Override
    public final void showAvatarLoading() {
        avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideAvatarLoading() {
        // GONE rather than INVISIBLE so the spinner frees its space.
        avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public final void showUnknownError() {
        // Delegates to the generic error display of FeatureActivity.
        showGenericError();
    }
}
