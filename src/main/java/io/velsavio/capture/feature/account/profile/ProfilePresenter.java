package io.velsavio.capture.feature.account.profile;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.velsavio.capture.feature.account.profile.model.UserModelMapper;
import io.velsavio.capture.feature.base.FeatureBasePresenter;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.model.UpdateUser;
import io.velsavio.capture.model.User;
import io.velsavio.capture.repository.image.ImageRepository;
import io.velsavio.capture.repository.user.UserRepository;
import io.velsavio.capture.service.uploadmanager.metadata.Resolver;
import io.velsavio.capture.support.camera.service.ServiceContext;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the signed-in user, saves the name and social handles as they are edited, and replaces
 * the avatar with a picture taken or picked through the image services.
 */
public final class ProfilePresenter extends FeatureBasePresenter<ProfileView> implements ProfileState {

  private final UserRepository repository;
  private final UserModelMapper mapper;
  private final Resolver uploadManager;
  private final ImageRepository imageRepository;
  private final ServiceContext cameraService;

  public ProfilePresenter(ProfileView view, UserRepository repository, UserModelMapper mapper,
      Resolver uploadManager, ImageRepository imageRepository, ServiceContext cameraService) {
    super(view);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(repository, "repository");
    Intrinsics.checkParameterIsNotNull(mapper, "mapper");
    Intrinsics.checkParameterIsNotNull(uploadManager, "uploadManager");
    Intrinsics.checkParameterIsNotNull(imageRepository, "imageRepository");
    Intrinsics.checkParameterIsNotNull(cameraService, "cameraService");
    this.repository = repository;
    this.mapper = mapper;
    this.uploadManager = uploadManager;
    this.imageRepository = imageRepository;
    this.cameraService = cameraService;
  }

  @Override
  public void onStart() {
    super.onStart();
    // The edits are observed only once the stored values are on screen, so filling the fields
    // does not count as an edit.
    Single<User> user = RxExtensionsKt.applySchedulers(repository.getSessionUser(), schedulerProvider);
    addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(user, createErrorHandler(), it -> {
      getView().showUser(mapper.toUserModel(it));
      observeEdits();
      return Unit.INSTANCE;
    }));

    // Camera and gallery both open the image services, which ask for the source themselves.
    addDisposable(Observable.merge(getView().cameraClicks(), getView().galleryClicks())
        .subscribe(click -> cameraService.chooseImage()));

    // A picture chosen while the screen was stopped is uploaded now.
    Uri image = imageRepository.takePendingImage();
    if (image != null) {
      uploadAvatar(image);
    }
  }

  /**
   * Every edit that rests for a second is sent as a whole: name, Instagram and Twitter.
   */
  private void observeEdits() {
    Observable<UpdateUser> edits = Observable.combineLatest(getView().observeUserName(),
        getView().observeTwitterUserName(), getView().observeInstagramUserName(),
        (name, twitter, instagram) -> new UpdateUser(name, instagram, twitter))
        .skip(1)
        .debounce(1L, TimeUnit.SECONDS)
        .distinctUntilChanged();
    // A failed save is reported and the edits are observed again, so later edits are still saved.
    Observable<User> updated = RxExtensionsKt.applySchedulers(
        edits.switchMapSingle(update -> repository.updateUser(update)), schedulerProvider)
        .doOnError(error -> createErrorHandler().invoke(error)).retry();
    addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(updated, createErrorHandler(),
        () -> Unit.INSTANCE, it -> {
          getView().showUserName(it.name);
          return Unit.INSTANCE;
        }));
  }

  private void uploadAvatar(Uri image) {
    Single<User> upload = Single.fromCallable(() -> uploadManager.resolve(image.toString()))
        .flatMap(file -> repository.uploadAvatar(file));
    addDisposable(RxExtensionsKt.applySchedulers(upload, schedulerProvider)
        .doOnSubscribe(disposable -> getView().showAvatarLoading())
        .doFinally(() -> getView().hideAvatarLoading())
        .subscribe(user -> getView().showUser(mapper.toUserModel(user)), error -> {
          Logger.error(null, error, () -> "Avatar upload failed");
          getView().showUnknownError();
        }));
  }
}
