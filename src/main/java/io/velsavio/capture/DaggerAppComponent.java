/*
 * Builds the app's dependency graph by hand. The Builder collects five inputs, and the constructor
 * turns them, in dependency order, into providers for sessions, networking, repositories, use
 * cases, mappers and the upload controller, most of them memoized. The two inject methods hand
 * those instances to the Application and the account authenticator, and install dispatchers keyed
 * by exact activity, service and fragment class. Each per-screen injector builds a fresh presenter
 * at injection time from a provider of the injected object plus the shared providers. Screens
 * therefore get new presenters but share repositories and session state, and a second built
 * component has its own separate set.
 */
package io.velsavio.capture;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import io.velsavio.capture.auth.account.AccountRepository;
import io.velsavio.capture.auth.account.SystemAccountRepositoryFactory;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.events.trackers.CrashlyticsEventTracker;
import io.velsavio.capture.events.trackers.CrashlyticsUserTracker;
import io.velsavio.capture.events.trackers.FirebaseTracker;
import io.velsavio.capture.events.trackers.FirebaseTrackerFactory;
import io.velsavio.capture.events.trackers.SegmentTracker;
import io.velsavio.capture.events.trackers.SegmentTrackerFactory;
import io.velsavio.capture.events.trackers.SyncAnalyticsTracker;
import io.velsavio.capture.feature.splash.SplashActivity;
import io.velsavio.capture.domain.usecase.ResetPasswordUseCase;
import io.velsavio.capture.feature.authentication.forgotpassword.EmailEntryFragmentModule;
import io.velsavio.capture.feature.authentication.forgotpassword.ForgotPasswordPresenter;
import io.velsavio.capture.feature.authentication.forgotpassword.ForgotPasswordPresenterFactory;
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryActivity;
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryPresenter;
import io.velsavio.capture.feature.authentication.forgotpassword.PasswordRecoveryStep1Fragment;
import io.velsavio.capture.feature.authentication.forgotpassword.ResetPasswordFragment;
import io.velsavio.capture.feature.authentication.forgotpassword.ResetPasswordFragmentModule;
import io.velsavio.capture.feature.authentication.forgotpassword.ResetPasswordPresenterFactory;
import io.velsavio.capture.feature.authentication.login.LoginActivity;
import io.velsavio.capture.feature.authentication.login.LoginFragment;
import io.velsavio.capture.feature.authentication.login.LoginPresenter;
import io.velsavio.capture.feature.authentication.login.LoginFragmentPresenter;
import io.velsavio.capture.feature.authentication.login.LoginPresenterFactory;
import io.velsavio.capture.feature.authentication.signup.DefaultValidationRuleSetFactory;
import io.velsavio.capture.feature.authentication.signup.FieldValidator;
import io.velsavio.capture.feature.authentication.signup.FieldValidatorFactory;
import io.velsavio.capture.feature.authentication.signup.SignUpActivity;
import io.velsavio.capture.feature.authentication.signup.SignUpFragmentModule;
import io.velsavio.capture.feature.authentication.signup.SignUpFragmentPresenter;
import io.velsavio.capture.feature.authentication.signup.SignUpFragmentPresenterFactory;
import io.velsavio.capture.feature.authentication.signup.SignUpPresenter;
import io.velsavio.capture.feature.authentication.signup.SignupFragment;
import io.velsavio.capture.feature.authentication.twosteps.EmailPresenterFactory;
import io.velsavio.capture.feature.authentication.twosteps.EmailStepFragment;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsCodeFragment;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsCodeFragmentModule;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsCodePresenter;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsCodePresenterFactory;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsLoginActivity;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsPasswordFragmentModule;
import io.velsavio.capture.feature.authentication.twosteps.TwoStepsPresenter;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredActivity;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredActivityPresenterFactory;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredFragment;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredModule;
import io.velsavio.capture.feature.authentication.upload.SignUpUploadRequiredPresenterFactory;
import io.velsavio.capture.feature.authentication.welcome.WelcomeActivity;
import io.velsavio.capture.feature.authentication.welcome.WelcomeFragment;
import io.velsavio.capture.feature.authentication.welcome.WelcomeModule;
import io.velsavio.capture.feature.authentication.welcome.WelcomePresenter;
import io.velsavio.capture.feature.authentication.welcome.WelcomePresenterFactory;
import io.velsavio.capture.feature.authentication.welcome.WelcomeFragmentPresenter;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.login.LoginUseCase;
import io.velsavio.capture.login.LoginUseCase2;
import io.velsavio.capture.login.LoginUseCaseFactory;
import io.velsavio.capture.login.LoginUseCaseFactory2;
import io.velsavio.capture.login.RegistrationUseCase;
import io.velsavio.capture.login.SessionHolderFactory;
import io.velsavio.capture.repository.upload.UploadRepository;
import io.velsavio.capture.repository.upload.UploadRepositoryImpl_Factory;
import io.velsavio.capture.feature.splash.SplashPresenter;
import io.velsavio.capture.feature.splash.SplashPresenterImplFactory;
import io.velsavio.capture.events.ProjectContextFactory;
import io.velsavio.capture.feature.main.MainActivity;
import io.velsavio.capture.feature.main.MainPresenterImpl;
import io.velsavio.capture.feature.main.feed.FeedFragment;
import io.velsavio.capture.feature.main.feed.FeedPresenter;
import io.velsavio.capture.feature.main.feed.FeedPresenterFactory;
import io.velsavio.capture.feature.main.inbox.ThreadDependencies;
import io.velsavio.capture.feature.main.inbox.InboxFragment;
import io.velsavio.capture.feature.main.inbox.InboxPresenterFactory;
import io.velsavio.capture.feature.main.inbox.InboxScreen;
import io.velsavio.capture.feature.main.join.JoinProjectActivity;
import io.velsavio.capture.feature.main.join.JoinProjectPresenterFactory;
import io.velsavio.capture.feature.main.join.JoinProjectPresenter;
import io.velsavio.capture.feature.main.project.ProjectListPresenter;
import io.velsavio.capture.feature.main.project.UserProjectListJoinProjectFragment;
import io.velsavio.capture.feature.main.project.UserProjectListPresenter_Factory;
import io.velsavio.capture.feature.main.upload.UserUploadFragment;
import io.velsavio.capture.feature.main.upload.UserUploadPresenter;
import io.velsavio.capture.feature.main.upload.UserUploadPresenter_Factory;
import io.velsavio.capture.feature.messagedetail.MessageDetailActivity;
import io.velsavio.capture.feature.messagedetail.MessageDetailFragment;
import io.velsavio.capture.feature.messagedetail.MessageDetailFragmentPresenter;
import io.velsavio.capture.feature.messagedetail.MessageDetailPresenter;
import io.velsavio.capture.feature.messagedetail.MessageDetailPresenterFactory;
import io.velsavio.capture.feature.messagedetail.MessageDetailPresenterImpl_Factory;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.android.AndroidNotifier;
import io.velsavio.capture.login.FeedLoaderFactory;
import io.velsavio.capture.login.FeedLoaderFactory2;
import io.velsavio.capture.login.ProjectLoaderFactory;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.mapping.MediaMapperFactory;
import io.velsavio.capture.model.NotificationManager2;
import io.velsavio.capture.model.NotificationRelay;
import io.velsavio.capture.model.NotificationRelayFactory;
import io.velsavio.capture.repository.feed.FeedRepository;
import io.velsavio.capture.repository.feed.FeedRepositoryImpl_Factory;
import io.velsavio.capture.repository.message.ShotRepository;
import io.velsavio.capture.repository.message.ShotRepositoryFactory;
import io.velsavio.capture.repository.project.ProjectRepository;
import io.velsavio.capture.repository.project.ProjectRepositoryFactory;
import io.velsavio.capture.view.InitialsColorProvider;
import io.velsavio.capture.view.InitialsColorProviderFactory;
import io.velsavio.capture.framework.scheduler.SchedulerProvider;
import io.velsavio.capture.mapping.RegistrationMapper;
import io.velsavio.capture.mapping.RegistrationMapper_Factory;
import io.velsavio.capture.network.VelsavioApi;
import io.velsavio.capture.network.VelsavioApiFactory;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.repository.analytics.AnalyticsRepository;
import io.velsavio.capture.repository.analytics.AnalyticsRepositoryFactory;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.authentication.AuthenticationRepositoryFactory;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.config.AppConfigFactory;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.preferences.PreferenceStoreFactory;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.repository.session.UserSessionImpl_Factory;
import io.velsavio.capture.repository.user.UserRepository;
import io.velsavio.capture.repository.user.UserRepositoryFactory;
import io.velsavio.capture.service.sync.SyncScheduler;
import io.velsavio.capture.service.sync.SyncSchedulerFactory;
import io.velsavio.capture.support.marker.Marker;
import javax.inject.Provider;
import okhttp3.Cache;
import io.velsavio.capture.feature.account.AccountActivity;
import io.velsavio.capture.feature.account.profile.ProfilePresenterFactory;
import io.velsavio.capture.feature.account.profile.ProfileState;
import io.velsavio.capture.feature.account.profile.image.ChooseImageActivity;
import io.velsavio.capture.feature.account.profile.model.UserModelMapperFactory;
import io.velsavio.capture.feature.setting.SettingActivity;
import io.velsavio.capture.framework.fcm.VelsaVioFirebaseMessagingService;
import io.velsavio.capture.framework.fcm.VelsaVioInstanceIdService;
import io.velsavio.capture.framework.storage.UriPermissionGranter;
import io.velsavio.capture.repository.image.ImageRepository;
import io.velsavio.capture.service.sync.SyncAnalyticsJobService;
import io.velsavio.capture.service.sync.SyncMessagesJobService;
import io.velsavio.capture.service.uploadmanager.metadata.ResolverFactory;
import io.velsavio.capture.support.camera.service.ServiceContext;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's object graph, written by hand in the shape dagger-compiler gives an
 * {@link ApplicationComponent}: application-wide singletons behind {@link DoubleCheck}, built from
 * the first-commit factories, and one injector class per screen or service for dagger-android.
 */
public final class DaggerAppComponent implements ApplicationComponent {

    /** System property that points the app at another backend (the tests' stand-in). */
    public static final String BASE_URL_SETTING = "io.velsavio.capture.baseUrl";

    /**
     * These five providers return the builder's values unchanged. They are not wrapped in
     * DoubleCheck, and any input the builder never received comes back as null.
     */
    public final Provider<android.app.Application> application;
    public final Provider<Context> context;
    public final Provider<LocalDataStore> datastore;
    public final Provider<SchedulerProvider> schedulers;
    public final Provider<Marker> marker;
    public final Provider<String> baseUrl;

    /**
     * From here down, most fields are DoubleCheck providers: the first get builds the object, and
     * every later get on this component returns that same object, even when first calls race.
     */
    public final Provider<AppConfig> appConfig;
    public final Provider<LoginManager> facebookLoginManager;
    public final Provider<UserSession> userSession;
    public final Provider<SharedPreferences> sharedPreferences;
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<AccountManager> accountManager;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<Gson> gson;
    public final Provider<Cache> cache;
    public final Provider<OkHttpClient> okHttpClient;
    public final Provider<Retrofit> retrofit;
    public final Provider<VelsavioApi> remoteApi;
    public final Provider<VelsavioService> apiClient;
    public final Provider<RegistrationMapper> registrationMapper;
    public final Provider<UserRepository> userRepository;
    public final Provider<AuthenticationRepository> authenticationRepository;
    public final Provider<JobScheduler> jobScheduler;
    public final Provider<SyncScheduler> syncScheduler;
    public final Provider<AnalyticsRepository> analyticsRepository;
    // main screen tabs, join, messages
    public final Provider<ProjectRepository> projectRepository;
    public final Provider<FeedRepository> feedRepository;
    public final Provider<ShotRepository> messageRepository;
    public final Provider<NotificationManager2> notificationManager;
    public final Provider<NotificationRelay> notificationRelay;
    public final Provider<MediaMapper> mediaMapper;
    public final Provider<InitialsColorProvider> initialsColorProvider;
    // welcome, login, sign-up, two-step login, password recovery
    public final Provider<PushTokenManager> pushTokenManager;
    public final Provider<LoginUseCase> loginUseCase;
    public final Provider<LoginUseCase2> loginUseCase2;
    public final Provider<RegistrationUseCase> signUpUseCase;
    public final Provider<FieldValidator> fieldValidator;
    public final Provider<UploadRepository> uploadRepository;
    /**
     * Read by the logout flow and by both upload services; because it is memoized, they all hold
     * one controller.
     */
    public final Provider<io.velsavio.capture.service.uploadmanager.UploadController> uploadController;
    public final Provider<io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapper> shotDetailMapper;
    public final Provider<io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper> projectDetailModelMapper;

    /**
     * Each field is read by the factories on the lines after it. Because the fields are blank
     * finals, moving an assignment below its first reader stops the class compiling. DoubleCheck
     * defers each managed object until its first get.
     */
    private DaggerAppComponent(Builder builder) {
        // Copied into locals so that the lambdas below capture fixed values rather than the
        // builder, which is free to go once construction ends.
        android.app.Application app = builder.application;
        LocalDataStore store = builder.datastore;
        SchedulerProvider schedulerProvider = builder.schedulerProvider;
        Marker markerInstance = builder.marker;
        // The system property wins over the builder's value: when it is set, its value is used
        // whatever baseUrl() received; when it is unset, the builder's value is used, including
        // null.
        String url = System.getProperty(BASE_URL_SETTING, builder.baseUrl);
        application = () -> app;
        datastore = () -> store;
        schedulers = () -> schedulerProvider;
        marker = () -> markerInstance;
        baseUrl = () -> url;
        // Every other provider that needs a Context takes this one, which
        // ApplicationContextFactory derives from the application provider.
        context = DoubleCheck.provider(new ApplicationContextFactory(application));
        appConfig = DoubleCheck.provider(new AppConfigFactory(context));
        // Not wrapped in DoubleCheck, so whether repeated gets share one LoginManager is up to the
        // provider that LoginManagerFactory returns.
        facebookLoginManager = LoginManagerFactory.getInstance();
        // The method reference turns the factory's get into a Provider. The factory object is made
        // once, and the session it yields is memoized and then read by most of the graph below.
        userSession = DoubleCheck.provider(new UserSessionImpl_Factory(appConfig, facebookLoginManager)::get);
        // SharedPreferences come from the context and are read only by the preference store.
        sharedPreferences = DoubleCheck.provider(new SharedPreferencesFactory(context));
        preferenceStore = DoubleCheck.provider(new PreferenceStoreFactory(sharedPreferences, userSession));
        // The AccountManager feeds the account repository and is also handed directly to the
        // authenticator in inject.
        accountManager = DoubleCheck.provider(new AccountManagerFactory(context));
        accountRepository = DoubleCheck.provider(new SystemAccountRepositoryFactory(accountManager, userSession));
        // DoubleCheck keeps one Gson, so Retrofit and any later reader share it.
        gson = DoubleCheck.provider(GsonFactory.getInstance());
        // The OkHttp cache is built from the context and is read only by the client below.
        cache = DoubleCheck.provider(new OkHttpCacheFactory(context));
        // The HTTP client depends on the session as well as the cache, so the session provider
        // must already exist here.
        okHttpClient = DoubleCheck.provider(new OkHttpClientFactory(cache, userSession));
        // Retrofit reads the baseUrl provider, whose value was fixed above. Changing the system
        // property after construction therefore does not move this component to another host.
        retrofit = DoubleCheck.provider(new RetrofitFactory(baseUrl, okHttpClient, gson));
        remoteApi = DoubleCheck.provider(new RemoteApiFactory(retrofit));
        // Combines context, the shared client and the Retrofit interface. Every repository below
        // takes this provider, and remoteApi has no other reader.
        apiClient = DoubleCheck.provider(new VelsavioApiFactory(context, okHttpClient, remoteApi));
        registrationMapper = DoubleCheck.provider(RegistrationMapper_Factory.getInstance());
        // Reads the remote client, the local datastore, the session and the preference store.
        userRepository = DoubleCheck.provider(new UserRepositoryFactory(apiClient, datastore, userSession, preferenceStore));
        // Receives the same account repository, user repository and session objects that every
        // other consumer gets from these providers.
        authenticationRepository = DoubleCheck.provider(new AuthenticationRepositoryFactory(apiClient, accountRepository,
                registrationMapper, schedulers, userRepository, userSession));
        // Derived from the context; only syncScheduler reads it.
        jobScheduler = DoubleCheck.provider(new JobSchedulerFactory(context));
        // One sync scheduler for the component, shared by the analytics tracker, the messaging and
        // upload services, several presenters and the logout factory.
        syncScheduler = DoubleCheck.provider(new SyncSchedulerFactory(jobScheduler, preferenceStore, context));
        // The session-holder factory here is built inline, once, as an argument, and is not
        // memoized on its own.
        analyticsRepository = DoubleCheck.provider(new AnalyticsRepositoryFactory(datastore, apiClient, new io.velsavio.capture.mapping.SessionHolderFactory(context, userSession)));
        // Unlike the feed and message repositories, the project repository also reads appConfig.
        projectRepository = DoubleCheck.provider(new ProjectRepositoryFactory(apiClient, datastore, appConfig, userSession));
        feedRepository = DoubleCheck.provider((Provider<FeedRepository>) new FeedRepositoryImpl_Factory(apiClient, datastore, userSession));
        messageRepository = DoubleCheck.provider(new ShotRepositoryFactory(apiClient, datastore, preferenceStore, userSession));
        // Builds an AndroidNotifier from the application context. The AndroidNotifier casts in the
        // messaging and upload-service injectors depend on this provider producing that class.
        notificationManager = DoubleCheck.provider(() -> new AndroidNotifier(context.get()));
        // The relay takes the notifier provider. Both are memoized, so the relay, the inbox, the
        // message detail screen and the messaging service share one notifier and one relay.
        notificationRelay = DoubleCheck.provider((Provider<NotificationRelay>) new NotificationRelayFactory(notificationManager));
        mediaMapper = DoubleCheck.provider(new MediaMapperFactory(context));
        // create returns a factory over the context; DoubleCheck keeps one colour provider for the
        // feed, the inbox, the message threads and the profile mapper.
        initialsColorProvider = DoubleCheck.provider(InitialsColorProviderFactory.create(context));
        // The no-argument constructor serves as a Provider and is memoized, so login, sign-up,
        // logout and the two-step code screen share one token manager.
        pushTokenManager = DoubleCheck.provider(PushTokenManager::new);
        // Both login use cases take the same seven providers in the same order. In this class
        // loginUseCase2 is read only by the reset-password injector.
        loginUseCase = DoubleCheck.provider(LoginUseCaseFactory.create(authenticationRepository, accountRepository, appConfig,
                userRepository, pushTokenManager, preferenceStore, userSession));
        loginUseCase2 = DoubleCheck.provider(new LoginUseCaseFactory2(authenticationRepository, accountRepository, appConfig,
                userRepository, pushTokenManager, preferenceStore, userSession));
        // Like the login use cases but without the preference store, and with pushTokenManager
        // placed before userRepository in the argument order.
        signUpUseCase = DoubleCheck.provider(new io.velsavio.capture.login.RegistrationUseCaseFactory(authenticationRepository,
                accountRepository, appConfig, pushTokenManager, userRepository, userSession));
        // One validator built on the default rule set, shared by the sign-up, forgot-password,
        // reset-password and two-step email screens.
        fieldValidator = DoubleCheck.provider(FieldValidatorFactory.create(DefaultValidationRuleSetFactory.getInstance()));
        // Reads syncScheduler, so it has to be assigned after that provider.
        uploadRepository = DoubleCheck.provider((Provider<UploadRepository>) (Provider<?>) new UploadRepositoryImpl_Factory(apiClient, datastore, userSession, syncScheduler));
        // One upload manager for the app: the enqueue service and the upload job share its state channel.
        uploadController = DoubleCheck.provider(new io.velsavio.capture.service.uploadmanager.UploadManagerFactory(context,
                () -> (io.velsavio.capture.repository.location.LocationRepository)
                        new io.velsavio.capture.repository.location.FusedLocationRepositoryFactory(context).get(),
                userSession, uploadRepository, io.velsavio.capture.framework.storage.FileUtils::new,
                () -> io.velsavio.capture.service.uploadmanager.metadata.ResolverFactory.getInstance().get())::get);
        // Not memoized: each get creates a new factory and a new DurationFormatter, and the two
        // mappers below receive this provider rather than one shared formatter.
        Provider<io.velsavio.capture.mapping.DurationFormatter> durationFormatter =
                () -> (io.velsavio.capture.mapping.DurationFormatter) new io.velsavio.capture.mapping.DurationFormatter_Factory(context).get();
        // Must exist before projectDetailModelMapper, which takes it as a provider.
        shotDetailMapper = DoubleCheck.provider(new io.velsavio.capture.feature.projectdetail.adapter.ShotDetailMapperFactory(context, durationFormatter));
        // Combines the shot detail and media mappers with the formatter provider. The result is
        // shared by the project detail, project intro and quick-shot fragments.
        projectDetailModelMapper = DoubleCheck.provider(() -> (io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapper)
                new io.velsavio.capture.feature.projectintro.model.ProjectDetailModelMapperFactory(shotDetailMapper, mediaMapper, context, durationFormatter).get());
    }

    /**
     * Callers set the five inputs and then call build(); nothing checks that any of them was set.
     */
    public static ApplicationComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds new dispatchers and new Segment, Firebase and Crashlytics trackers. The
     * repositories and session it hands over are the component's memoized ones.
     */
    @Override
    public void inject(io.velsavio.capture.Application app) {
        // The dispatcher looks up the activity's exact class in the map; an activity whose class
        // is missing cannot be injected through app.activityInjector.
        app.activityInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectors());
        app.serviceInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectors());
        // These are the same session and authentication objects that every screen injector reads.
        app.authenticationRepository = authenticationRepository.get();
        app.sessionRepository = userSession.get();
        // The Segment and Firebase trackers come from new factories on each call and are not
        // memoized.
        app.logger = (SegmentTracker) new SegmentTrackerFactory(context).get();
        // Wraps the same analytics repository that SyncAnalyticsJobService receives and the same
        // scheduler the services share.
        app.eventListener = new SyncAnalyticsTracker(analyticsRepository.get(), syncScheduler.get());
        app.appConfig = (FirebaseTracker) new FirebaseTrackerFactory(context).get();
        // The Crashlytics trackers are constructed directly and take nothing from the graph.
        app.analyticsTracker = new CrashlyticsEventTracker();
        app.crashReporter = new CrashlyticsUserTracker();
    }

    @Override
    public void inject(io.velsavio.capture.auth.VelsavioAuthenticator accountAuthenticator) {
        // Both values come from memoized providers, so the authenticator works on the app's single
        // authentication repository and AccountManager.
        accountAuthenticator.authRepository = authenticationRepository.get();
        accountAuthenticator.accountManager = accountManager.get();
    }

    // ---------------------------------------------------------------- dagger-android injectors

    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> activityInjectors() {
        // Keys are exact classes and values are constructor references, so every injection creates
        // a new injector builder, while the objects it hands out come from the shared providers.
        // Putting a key twice keeps only the last value.
        Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map = new HashMap<>();
        map.put(SplashActivity.class, SplashInjector::new);
        map.put(WelcomeActivity.class, WelcomeInjector::new);
        map.put(LoginActivity.class, LoginInjector::new);
        map.put(SignUpActivity.class, SignUpInjector::new);
        map.put(TwoStepsLoginActivity.class, TwoStepsLoginInjector::new);
        map.put(PasswordRecoveryActivity.class, PasswordRecoveryInjector::new);
        map.put(SignUpUploadRequiredActivity.class, SignUpUploadRequiredInjector::new);
        map.put(MainActivity.class, MainInjector::new);
        map.put(JoinProjectActivity.class, JoinProjectInjector::new);
        map.put(MessageDetailActivity.class, MessageDetailInjector::new);
        map.put(SettingActivity.class, SettingInjector::new);
        map.put(AccountActivity.class, AccountInjector::new);
        map.put(ChooseImageActivity.class, ChooseImageInjector::new);
        map.put(io.velsavio.capture.feature.projectdetail.ProjectDetailActivity.class, ProjectDetailInjector::new);
        map.put(io.velsavio.capture.feature.projectintro.ProjectIntroActivty.class, ProjectIntroInjector::new);
        map.put(io.velsavio.capture.feature.quickshot.QuickShotActivity.class, QuickShotInjector::new);
        map.put(io.velsavio.capture.feature.shotdetail.ShotDetailActivity.class, ShotDetailInjector::new);
        map.put(io.velsavio.capture.feature.camera.capture.CameraCaptureActivity.class, CameraCaptureInjector::new);
        map.put(io.velsavio.capture.feature.camera.preview.CameraPreviewActivity.class, CameraPreviewInjector::new);
        map.put(io.velsavio.capture.feature.interstitial.UploadInterstitialActivity.class, UploadInterstitialInjector::new);
        return map;
    }

    private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> serviceInjectors() {
        // Same scheme for services. Each one receives component singletons, which is how services
        // and screens share state.
        Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> map = new HashMap<>();
        map.put(SyncAnalyticsJobService.class, SyncAnalyticsInjector::new);
        map.put(SyncMessagesJobService.class, SyncMessagesInjector::new);
        map.put(VelsaVioFirebaseMessagingService.class, FirebaseMessagingInjector::new);
        map.put(VelsaVioInstanceIdService.class, InstanceIdInjector::new);
        // Both upload services map to injectors that read the one uploadController.
        map.put(io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService.class, EnqueueUploadInjector::new);
        map.put(io.velsavio.capture.service.uploadmanager.service.UploadManagerService.class, UploadManagerServiceInjector::new);
        map.put(io.velsavio.capture.support.camera.service.DeleteCancelledCaptureFileService.class, DeleteCancelledCaptureInjector::new);
        return map;
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectors() {
        // Consulted by every activity's fragment dispatcher; a fragment class not listed here
        // cannot be injected through it.
        Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map = new HashMap<>();
        map.put(io.velsavio.capture.feature.setting.general.SettingsFragment.class, SettingsInjector::new);
        map.put(FeedFragment.class, FeedInjector::new);
        map.put(WelcomeFragment.class, WelcomeFragmentInjector::new);
        map.put(LoginFragment.class, LoginFragmentInjector::new);
        map.put(SignupFragment.class, SignupFragmentInjector::new);
        map.put(PasswordRecoveryStep1Fragment.class, EmailEntryFragmentInjector::new);
        map.put(ResetPasswordFragment.class, ResetPasswordFragmentInjector::new);
        map.put(EmailStepFragment.class, EmailStepFragmentInjector::new);
        map.put(TwoStepsCodeFragment.class, TwoStepsCodeFragmentInjector::new);
        map.put(SignUpUploadRequiredFragment.class, SignUpUploadRequiredFragmentInjector::new);
        map.put(InboxFragment.class, InboxInjector::new);
        map.put(UserProjectListJoinProjectFragment.class, UserProjectListInjector::new);
        map.put(UserUploadFragment.class, UserUploadInjector::new);
        map.put(MessageDetailFragment.class, MessageDetailFragmentInjector::new);
        map.put(io.velsavio.capture.feature.projectdetail.ProjectDetailFragment.class, ProjectDetailFragmentInjector::new);
        map.put(io.velsavio.capture.feature.projectintro.ProjectIntroFragment.class, ProjectIntroFragmentInjector::new);
        map.put(io.velsavio.capture.feature.quickshot.QuickShotFragment.class, QuickShotFragmentInjector::new);
        map.put(io.velsavio.capture.feature.camera.capture.CaptureFragment.class, CaptureFragmentInjector::new);
        map.put(io.velsavio.capture.feature.camera.preview.CameraPreviewFragment.class, CameraPreviewFragmentInjector::new);
        return map;
    }

    /** The injector of the fragments that any screen of the app holds. */
    DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // Builds a new map and a new dispatcher on every call, so each injected activity gets its
        // own fragment dispatcher over the same component-wide providers.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectors());
    }

    /**
     * Pattern for the builder-style injectors: seedInstance ignores its argument, and build
     * returns a lambda whose parameter is the object being injected. All wiring therefore reads
     * the instance from inject's argument, and the presenter gets () -> activity, a provider of
     * that same activity.
     */
    private final class SplashInjector extends SplashActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SplashActivity instance) {
        }

        @Override
        public SplashActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // A new factory and presenter are made on every injection; only appConfig and
                // schedulers are shared.
                activity.presenter = (SplashPresenter) new SplashPresenterImplFactory(() -> activity, appConfig, schedulers).get();
            };
        }
    }

    // ---------------------------------------------------------------- main screen, join, messages

    private final class MainInjector extends MainActivityModule.Subcomponent.Builder {
        /**
         * The presenter is constructed directly and given its scheduler provider before it is
         * assigned, so the activity never holds a presenter without schedulers.
         */
        @Override
        public void seedInstance(MainActivity instance) {
        }

        @Override
        public MainActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                MainPresenterImpl presenter = new MainPresenterImpl(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class JoinProjectInjector extends JoinProjectActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(JoinProjectActivity instance) {
        }

        @Override
        public JoinProjectActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // A new project loader factory is made on every injection over the shared project
                // repository, appConfig and session; the presenter takes both the repository and
                // that loader.
                activity.presenter = (JoinProjectPresenter) JoinProjectPresenterFactory.create(() -> activity, projectRepository,
                        ProjectLoaderFactory.create(projectRepository, appConfig, userSession), schedulers).get();
            };
        }
    }

    private final class MessageDetailInjector extends MessageDetailActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(MessageDetailActivity instance) {
        }

        @Override
        public MessageDetailActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // Yields a presenter that sees only this activity and the schedulers.
                activity.presenter = (MessageDetailPresenter) new MessageDetailPresenterImpl_Factory(() -> activity, schedulers).get();
            };
        }
    }

    /* The tab fragments and the message thread fragment have no first-commit module: plain factories. */

    private final class FeedInjector implements AndroidInjector.Factory<FeedFragment> {
        /**
         * Factory-style injectors ignore create's argument and return a lambda. dagger-android's
         * dispatcher passes the same fragment to create and then to inject, so the lambda's
         * parameter is that fragment.
         */
        @Override
        public AndroidInjector<FeedFragment> create(FeedFragment instance) {
            return fragment -> {
                // Set before the presenter, from the colour provider shared with the inbox and
                // message screens.
                fragment.setInitialsColorProvider(initialsColorProvider.get());
                // A fresh presenter on every injection, with two feed loader factories (one over
                // the feed repository alone, one also over the user repository) and a
                // project-context factory over the preference store.
                fragment.setPresenter((FeedPresenter) new FeedPresenterFactory(() -> fragment,
                        new ProjectContextFactory(preferenceStore), feedRepository, preferenceStore, projectRepository,
                        new FeedLoaderFactory2(feedRepository), new FeedLoaderFactory(feedRepository, userRepository),
                        userSession, mediaMapper, schedulers).get());
            };
        }
    }

    private final class InboxInjector implements AndroidInjector.Factory<InboxFragment> {
        @Override
        public AndroidInjector<InboxFragment> create(InboxFragment instance) {
            // The ThreadDependencies provider builds a new object on each get from the shared
            // context and colour provider, so how many get made depends on the presenter.
            return fragment -> fragment.setPresenter((InboxScreen) new InboxPresenterFactory(() -> fragment, messageRepository,
                    () -> new ThreadDependencies(context.get(), initialsColorProvider.get()), notificationRelay, schedulers).get());
        }
    }

    private final class UserProjectListInjector implements AndroidInjector.Factory<UserProjectListJoinProjectFragment> {
        @Override
        public AndroidInjector<UserProjectListJoinProjectFragment> create(UserProjectListJoinProjectFragment instance) {
            // A new presenter for each fragment instance, over the shared project repository and
            // session.
            return fragment -> fragment.setPresenter((ProjectListPresenter) new UserProjectListPresenter_Factory(() -> fragment,
                    projectRepository, userSession, schedulers).get());
        }
    }

    private final class UserUploadInjector implements AndroidInjector.Factory<UserUploadFragment> {
        @Override
        public AndroidInjector<UserUploadFragment> create(UserUploadFragment instance) {
            // Reads uploads through the user repository rather than uploadRepository, together
            // with the shared media mapper.
            return fragment -> fragment.setPresenter((UserUploadPresenter) new UserUploadPresenter_Factory(() -> fragment,
                    userRepository, userSession, mediaMapper, schedulers).get());
        }
    }

    private final class MessageDetailFragmentInjector implements AndroidInjector.Factory<MessageDetailFragment> {
        @Override
        public AndroidInjector<MessageDetailFragment> create(MessageDetailFragment instance) {
            return fragment -> {
                // The field gets the app-wide media mapper directly; the presenter built next does
                // not take it.
                fragment.mediaItemMapper = mediaMapper.get();
                // The sender-information provider builds a new mapper on every get; the sync
                // scheduler, message repository and relay are the shared ones.
                fragment.setPresenter((MessageDetailFragmentPresenter) new MessageDetailPresenterFactory(() -> fragment,
                        syncScheduler, messageRepository, notificationRelay,
                        () -> new SenderInformationModelMapper(context.get(), initialsColorProvider.get()), schedulers).get());
            };
        }
    }

    // ---------------------------------------------------------------- settings, profile, sync and push services

    private final class SettingInjector extends SettingActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SettingActivity instance) {
        }

        @Override
        public SettingActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // The activity's presenter needs only the activity and the schedulers; the
                // preference and logout wiring lives in the SettingsFragment injector.
                activity.presenter = new io.velsavio.capture.feature.setting.SettingPresenterFactory(() -> activity, schedulers).get();
            };
        }
    }

    /**
     * The logout manager factory is made per injection but receives the memoized push-token
     * manager, repositories, upload controller, sync scheduler and preference store, the same
     * objects the rest of the app holds.
     */
    private final class SettingsInjector
            extends io.velsavio.capture.feature.setting.SettingActivityModule.SettingSubcomponent.SettingSubcomponentBuilder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.setting.general.SettingsFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.setting.SettingActivityModule.SettingSubcomponent build() {
            return fragment -> fragment.setPresenter(new io.velsavio.capture.feature.setting.general.SettingPresenterFactory(
                    () -> fragment, preferenceStore,
                    new io.velsavio.capture.login.LogoutManagerFactory(pushTokenManager, authenticationRepository,
                            userRepository, uploadController, syncScheduler, preferenceStore, context),
                    userSession, schedulers).get());
        }
    }

    private final class AccountInjector extends AccountActivityModule.AccountActivitySubcomponent.Builder {
        @Override
        public void seedInstance(AccountActivity instance) {
        }

        @Override
        public AccountActivityModule.AccountActivitySubcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // One picked-image holder and one image-service context per profile screen.
                ImageRepository imageRepository = new ImageRepository();
                // Built from this activity, so each profile screen gets its own ServiceContext.
                ServiceContext serviceContext = new ServiceContext(activity);
                // The activity field and the presenter's provider return the one ImageRepository
                // created above, so both sides hold the same object.
                activity.imageRepository = imageRepository;
                // UserModelMapperFactory.create runs on every injection over the shared colour
                // provider and context; ResolverFactory.getInstance() supplies the resolver
                // provider.
                activity.presenter = (ProfileState) new ProfilePresenterFactory(() -> activity, userRepository,
                        UserModelMapperFactory.create(initialsColorProvider, context), ResolverFactory.getInstance(),
                        () -> imageRepository, () -> serviceContext, schedulers).get();
            };
        }
    }

    private final class ChooseImageInjector extends ChooseImageActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(ChooseImageActivity instance) {
        }

        @Override
        public ChooseImageActivityModule.Subcomponent build() {
            // A new granter on every injection, built from the application context rather than
            // from the activity.
            return activity -> activity.fileProvider = new UriPermissionGranter(context.get());
        }
    }

    private final class SyncAnalyticsInjector extends SyncAnalyticsJobServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SyncAnalyticsJobService instance) {
        }

        @Override
        public SyncAnalyticsJobServiceModule.Subcomponent build() {
            // The job receives the same analytics repository that the Application's
            // SyncAnalyticsTracker wraps.
            return service -> {
                service.analyticRepository = analyticsRepository.get();
                service.schedulerProvider = schedulers.get();
            };
        }
    }

    private final class SyncMessagesInjector extends SyncMessagesJobServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SyncMessagesJobService instance) {
        }

        @Override
        public SyncMessagesJobServiceModule.Subcomponent build() {
            // All three come from memoized providers, so the job works on the message repository
            // that the inbox and message screens use.
            return service -> {
                service.preferenceRepository = userSession.get();
                service.messageRepository = messageRepository.get();
                service.schedulerProvider = schedulers.get();
            };
        }
    }

    private final class FirebaseMessagingInjector extends FirebaseMessagingServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(VelsaVioFirebaseMessagingService instance) {
        }

        @Override
        public FirebaseMessagingServiceModule.Subcomponent build() {
            // The cast holds because the constructor builds notificationManager as an
            // AndroidNotifier; the relay, preferences, sync scheduler and session are the shared
            // ones.
            return service -> {
                service.notificationManager = (AndroidNotifier) notificationManager.get();
                service.notificationChannel = notificationRelay.get();
                service.preferenceRepository = preferenceStore.get();
                service.syncDataManager = syncScheduler.get();
                service.userSession = userSession.get();
            };
        }
    }

    private final class InstanceIdInjector extends InstanceIdServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(VelsaVioInstanceIdService instance) {
        }

        @Override
        public InstanceIdServiceModule.Subcomponent build() {
            // The same user repository and session that the login and logout flows receive.
            return service -> {
                service.userRepository = userRepository.get();
                service.userSession = userSession.get();
            };
        }
    }

    // ---------------------------------------------------------------- welcome, login, sign-up, two-step login, password recovery

    private final class WelcomeInjector extends WelcomeActivityModule.Subcomponent.Builder {
        /**
         * The five sign-in activity injectors from here on (welcome, login, sign-up, two-step and
         * recovery) each construct their presenter directly, set the schedulers, and only then
         * assign it, in the same order as the main screen.
         */
        @Override
        public void seedInstance(WelcomeActivity instance) {
        }

        @Override
        public WelcomeActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                WelcomePresenter presenter = new WelcomePresenter(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class LoginInjector extends LoginActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(LoginActivity instance) {
        }

        @Override
        public LoginActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                LoginPresenter presenter = new LoginPresenter(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class SignUpInjector extends SignUpActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SignUpActivity instance) {
        }

        @Override
        public SignUpActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                SignUpPresenter presenter = new SignUpPresenter(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class TwoStepsLoginInjector extends TwoStepsLoginActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(TwoStepsLoginActivity instance) {
        }

        @Override
        public TwoStepsLoginActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                TwoStepsPresenter presenter = new TwoStepsPresenter(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class PasswordRecoveryInjector extends PasswordRecoveryActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(PasswordRecoveryActivity instance) {
        }

        @Override
        public PasswordRecoveryActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                PasswordRecoveryPresenter presenter = new PasswordRecoveryPresenter(activity);
                presenter.setSchedulerProvider(schedulers.get());
                activity.presenter = presenter;
            };
        }
    }

    private final class SignUpUploadRequiredInjector extends SignUpUploadRequiredActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(SignUpUploadRequiredActivity instance) {
        }

        @Override
        public SignUpUploadRequiredActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // Unlike the directly constructed sign-in presenters, this one comes from a
                // factory created on every injection.
                activity.presenter = new SignUpUploadRequiredActivityPresenterFactory(() -> activity, schedulers).get();
            };
        }
    }

    private final class WelcomeFragmentInjector extends WelcomeModule.Injector.InjectorBuilder {
        @Override
        public void seedInstance(WelcomeFragment instance) {
        }

        @Override
        public WelcomeModule.Injector build() {
            // Reads appConfig, the shared loginUseCase and the session.
            return fragment -> fragment.setPresenter((WelcomeFragmentPresenter) new WelcomePresenterFactory(() -> fragment, appConfig,
                    loginUseCase, userSession, schedulers).get());
        }
    }

    private final class LoginFragmentInjector
            extends io.velsavio.capture.feature.authentication.login.LoginActivityModule.LoginFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(LoginFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.authentication.login.LoginActivityModule.LoginFragmentSubcomponent build() {
            // Gets only the shared login use case and the schedulers.
            return fragment -> fragment.setPresenter((LoginFragmentPresenter) new LoginPresenterFactory(() -> fragment,
                    loginUseCase, schedulers).get());
        }
    }

    private final class SignupFragmentInjector extends SignUpFragmentModule.SignUpFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(SignupFragment instance) {
        }

        @Override
        public SignUpFragmentModule.SignUpFragmentSubcomponent build() {
            // This SessionHolderFactory, from the login package, works over the authentication
            // repository and the preference store. It is distinct from the mapping-package one
            // given to the analytics repository.
            return fragment -> fragment.setPresenter((SignUpFragmentPresenter) new SignUpFragmentPresenterFactory(() -> fragment,
                    appConfig, fieldValidator, signUpUseCase, new SessionHolderFactory(authenticationRepository, preferenceStore),
                    schedulers).get());
        }
    }

    private final class EmailEntryFragmentInjector
            extends EmailEntryFragmentModule.EmailEntryFragmentSubcomponent.EmailEntryFragmentSubcomponentBuilder {
        @Override
        public void seedInstance(PasswordRecoveryStep1Fragment instance) {
        }

        @Override
        public EmailEntryFragmentModule.EmailEntryFragmentSubcomponent build() {
            // The argument order differs from most presenter factories: the fragment provider
            // comes after the repository, the preference store and the validator.
            return fragment -> fragment.setPresenter((ForgotPasswordPresenter) new ForgotPasswordPresenterFactory(
                    authenticationRepository, preferenceStore, fieldValidator, () -> fragment, schedulers).get());
        }
    }

    private final class ResetPasswordFragmentInjector
            extends ResetPasswordFragmentModule.ResetPasswordFragmentSubcomponent.ResetPasswordFragmentSubcomponentBuilder {
        @Override
        public void seedInstance(ResetPasswordFragment instance) {
        }

        @Override
        public ResetPasswordFragmentModule.ResetPasswordFragmentSubcomponent build() {
            // Each get of the use-case provider wraps the shared loginUseCase2 in a new
            // ResetPasswordUseCase.
            return fragment -> fragment.setPresenter(new ResetPasswordPresenterFactory(
                    () -> new ResetPasswordUseCase(loginUseCase2.get()), fieldValidator, () -> fragment, schedulers).get());
        }
    }

    private final class EmailStepFragmentInjector extends TwoStepsPasswordFragmentModule.TwoStepsPasswordFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(EmailStepFragment instance) {
        }

        @Override
        public TwoStepsPasswordFragmentModule.TwoStepsPasswordFragmentSubcomponent build() {
            // Takes the same inputs, in the same order, as the forgot-password presenter.
            return fragment -> fragment.setPresenter(new EmailPresenterFactory(authenticationRepository, preferenceStore,
                    fieldValidator, () -> fragment, schedulers).get());
        }
    }

    private final class TwoStepsCodeFragmentInjector extends TwoStepsCodeFragmentModule.TwoStepsCodeFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(TwoStepsCodeFragment instance) {
        }

        @Override
        public TwoStepsCodeFragmentModule.TwoStepsCodeFragmentSubcomponent build() {
            // The code step uses the main loginUseCase, not loginUseCase2.
            return fragment -> fragment.setPresenter((TwoStepsCodePresenter) new TwoStepsCodePresenterFactory(loginUseCase,
                    () -> fragment, schedulers).get());
        }
    }

    /* Project detail / intro, quick shot, shot detail, camera capture and preview, uploads. */

    private final class ProjectDetailInjector extends ProjectDetailActivityModule.Subcomponent.Builder {
        /**
         * The activity presenter is built per injection from the activity and the schedulers; the
         * repositories go to the fragment's presenter.
         */
        @Override
        public void seedInstance(io.velsavio.capture.feature.projectdetail.ProjectDetailActivity instance) {
        }

        @Override
        public ProjectDetailActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.presenter = (io.velsavio.capture.feature.projectdetail.ProjectDetailActivityPresenter)
                        new io.velsavio.capture.feature.projectdetail.ProjectDetailActivityPresenterImpl_Factory(() -> activity, schedulers).get();
            };
        }
    }

    private final class ProjectDetailFragmentInjector
            extends io.velsavio.capture.feature.projectdetail.ProjectDetailModule.ProjectDetailFragmentSubcomponent.ProjectDetailFragmentSubcomponentBuilder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.projectdetail.ProjectDetailFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.projectdetail.ProjectDetailModule.ProjectDetailFragmentSubcomponent build() {
            // Combines the project and user repositories with both memoized mappers.
            return fragment -> fragment.setPresenter((io.velsavio.capture.feature.projectdetail.ProjectDetailPresenter)
                    new io.velsavio.capture.feature.projectdetail.ProjectDetailPresenterImpl_Factory(() -> fragment, projectRepository,
                            userRepository, shotDetailMapper, projectDetailModelMapper, schedulers).get());
        }
    }

    private final class ProjectIntroInjector extends ProjectIntroActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.projectintro.ProjectIntroActivty instance) {
        }

        @Override
        public ProjectIntroActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.presenter = (io.velsavio.capture.feature.projectintro.ProjectIntroPresenterView)
                        new io.velsavio.capture.feature.projectintro.ProjectIntroPresenterFactory(() -> activity, schedulers).get();
            };
        }
    }

    private final class ProjectIntroFragmentInjector
            extends io.velsavio.capture.feature.projectintro.ProjectIntroModule.ProjectIntroFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.projectintro.ProjectIntroFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.projectintro.ProjectIntroModule.ProjectIntroFragmentSubcomponent build() {
            return fragment -> {
                // Built with values resolved now, so the presenter holds instances rather than
                // providers; the schedulers are set before the fragment receives it.
                io.velsavio.capture.feature.projectintro.ProjectIntroFragmentPresenter presenter =
                        new io.velsavio.capture.feature.projectintro.ProjectIntroFragmentPresenter(fragment, projectRepository.get(),
                                userRepository.get(), projectDetailModelMapper.get());
                presenter.setSchedulerProvider(schedulers.get());
                fragment.setPresenter(presenter);
            };
        }
    }

    private final class QuickShotInjector extends QuickShotActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.quickshot.QuickShotActivity instance) {
        }

        @Override
        public QuickShotActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.presenter = new io.velsavio.capture.feature.quickshot.QuickShotActivityPresenter_Factory(() -> activity, schedulers).get();
            };
        }
    }

    private final class QuickShotFragmentInjector extends io.velsavio.capture.feature.quickshot.QuickShotModule.QuickShotFragmentSubcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.quickshot.QuickShotFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.quickshot.QuickShotModule.QuickShotFragmentSubcomponent build() {
            // Reuses the shared project repository and the project detail model mapper.
            return fragment -> fragment.setPresenter(new io.velsavio.capture.feature.quickshot.ProjectListPresenter_Factory(() -> fragment,
                    projectRepository, projectDetailModelMapper, schedulers).get());
        }
    }

    private final class ShotDetailInjector extends ShotDetailActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.shotdetail.ShotDetailActivity instance) {
        }

        @Override
        public ShotDetailActivityModule.Subcomponent build() {
            // No fragment dispatcher is assigned here, unlike the other activity injectors; the
            // activity receives the two repositories directly.
            return activity -> {
                activity.projectRepository = projectRepository.get();
                activity.feedRepository = feedRepository.get();
            };
        }
    }

    private final class CameraCaptureInjector extends CameraCaptureActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.camera.capture.CameraCaptureActivity instance) {
        }

        @Override
        public CameraCaptureActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                // Besides the activity and the schedulers, the presenter gets the project
                // repository provider.
                activity.presenter = new io.velsavio.capture.feature.camera.capture.CapturePresenterFactory(() -> activity,
                        projectRepository, schedulers).get();
            };
        }
    }

    private final class CaptureFragmentInjector implements AndroidInjector.Factory<io.velsavio.capture.feature.camera.capture.CaptureFragment> {
        @Override
        public AndroidInjector<io.velsavio.capture.feature.camera.capture.CaptureFragment> create(
                io.velsavio.capture.feature.camera.capture.CaptureFragment instance) {
            // The capture fragment's presenter needs only the fragment and the schedulers.
            return fragment -> fragment.setPresenter(
                    new io.velsavio.capture.feature.camera.capture.FragmentPresenterFactory(() -> fragment, schedulers).get());
        }
    }

    private final class CameraPreviewInjector extends CameraPreviewActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.camera.preview.CameraPreviewActivity instance) {
        }

        @Override
        public CameraPreviewActivityModule.Subcomponent build() {
            return activity -> {
                activity.fragmentInjector = fragmentInjector();
                activity.presenter = (io.velsavio.capture.feature.camera.preview.CameraPreviewPresenter)
                        new io.velsavio.capture.feature.camera.preview.CameraPreviewPresenter_Factory(() -> activity, schedulers).get();
            };
        }
    }

    private final class CameraPreviewFragmentInjector
            extends io.velsavio.capture.feature.camera.preview.CameraPreviewBindingModule.FragmentBindingBuilder.FragmentBindingBuilderFactory {
        @Override
        public void seedInstance(io.velsavio.capture.feature.camera.preview.CameraPreviewFragment instance) {
        }

        @Override
        public io.velsavio.capture.feature.camera.preview.CameraPreviewBindingModule.FragmentBindingBuilder build() {
            return fragment -> {
                // The field and the presenter's mediaMapper provider yield the same memoized
                // mapper.
                fragment.mediaItemMapper = mediaMapper.get();
                fragment.setPresenter((io.velsavio.capture.feature.camera.preview.CameraPreviewListPresenter)
                        new io.velsavio.capture.feature.camera.preview.CameraPreviewListPresenter_Factory(() -> fragment, projectRepository,
                                syncScheduler, mediaMapper, schedulers).get());
            };
        }
    }

    private final class UploadInterstitialInjector extends UploadInterstitialActivityModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.feature.interstitial.UploadInterstitialActivity instance) {
        }

        @Override
        public UploadInterstitialActivityModule.Subcomponent build() {
            // Registered so the dispatcher finds a factory for this activity; the injector sets no
            // fields.
            return activity -> {
            };
        }
    }

    private final class EnqueueUploadInjector extends EnqueueUploadServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.service.uploadmanager.service.EnqueueUploadService instance) {
        }

        @Override
        public EnqueueUploadServiceModule.Subcomponent build() {
            // Gets the same upload controller object as UploadManagerService, plus the shared
            // project repository and sync scheduler.
            return service -> {
                service.projectRepository = projectRepository.get();
                service.uploadManager = uploadController.get();
                service.syncDataManager = syncScheduler.get();
            };
        }
    }

    private final class UploadManagerServiceInjector extends UploadManagerServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.service.uploadmanager.service.UploadManagerService instance) {
        }

        @Override
        public UploadManagerServiceModule.Subcomponent build() {
            return service -> {
                service.uploadManager = uploadController.get();
                // The cast holds for the same reason as in the messaging service.
                service.notificationManager = (AndroidNotifier) notificationManager.get();
            };
        }
    }

    private final class DeleteCancelledCaptureInjector extends DeleteCancelledCaptureFileServiceModule.Subcomponent.Builder {
        @Override
        public void seedInstance(io.velsavio.capture.support.camera.service.DeleteCancelledCaptureFileService instance) {
        }

        @Override
        public DeleteCancelledCaptureFileServiceModule.Subcomponent build() {
            // Registered so the dispatcher finds a factory for this service; it sets nothing.
            return service -> {
            };
        }
    }

    private final class SignUpUploadRequiredFragmentInjector extends SignUpUploadRequiredModule.SignUpUploadRequiredSubcomponent.Builder {
        @Override
        public void seedInstance(SignUpUploadRequiredFragment instance) {
        }

        @Override
        public SignUpUploadRequiredModule.SignUpUploadRequiredSubcomponent build() {
            // Reads uploadRepository and the notifier provider, both memoized.
            return fragment -> fragment.setPresenter(new SignUpUploadRequiredPresenterFactory(() -> fragment, uploadRepository,
                    notificationManager, schedulers).get());
        }
    }

    // ---------------------------------------------------------------- builder

    private static final class Builder implements ApplicationComponent.Builder {
        /**
         * These are plain holders with no checks; any setter that is not called leaves null, which
         * the constructor wraps in a provider that returns null.
         */
        private android.app.Application application;
        private LocalDataStore datastore;
        private SchedulerProvider schedulerProvider;
        private Marker marker;
        private String baseUrl;

        /**
         * Setters return this so calls can chain; calling one twice keeps the last value.
         */
        @Override
        public Builder application(android.app.Application application) {
            this.application = application;
            return this;
        }

        @Override
        public Builder datastore(LocalDataStore localStore) {
            this.datastore = localStore;
            return this;
        }

        @Override
        public Builder schedulerProvider(SchedulerProvider schedulerProvider) {
            this.schedulerProvider = schedulerProvider;
            return this;
        }

        @Override
        public Builder marker(Marker marker) {
            this.marker = marker;
            return this;
        }

        /**
         * When the system property named by BASE_URL_SETTING is set, it overrides whatever is
         * passed here.
         */
        @Override
        public Builder baseUrl(String bu) {
            this.baseUrl = bu;
            return this;
        }

        @Override
        public ApplicationComponent build() {
            // Each build makes a separate component whose DoubleCheck singletons are its own, so
            // two builds give two sessions, two clients and two sets of repositories.
            return new DaggerAppComponent(this);
        }
    }
}
