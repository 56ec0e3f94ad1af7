/*
 * Tears down a signed-in session through RxJava steps that logout code chains together. One mapper
 * clears the user cache and passes its Boolean along, and another invalidates the push token and
 * emits true. A consumer stops background work and wipes local state, and a shared consumer logs
 * any error. The step classes hold the manager and read its collaborators only when they run, so
 * building them starts no work. Inside the cleanup consumer the order is fixed: upload controller,
 * scheduled sync and upload jobs, camera temp files, then preferences last.
 */
package io.velsavio.capture.login;

import android.app.job.JobScheduler;
import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.plugins.RxJavaPlugins;
import io.velsavio.capture.framework.fcm.PushTokenManager;
import io.velsavio.capture.framework.fcm.PushTokenManager.ClearTokenAction;
import io.velsavio.capture.framework.fcm.PushTokenManager.ClearTokenErrorHandler;
import io.velsavio.capture.framework.fcm.PushTokenManager.ClearTokenLogger;
import io.velsavio.capture.framework.fcm.PushTokenManager.InvalidateTokenAction;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.repository.authentication.AuthenticationRepository;
import io.velsavio.capture.repository.preferences.PreferenceStore;
import io.velsavio.capture.repository.user.UserRepository;
import io.velsavio.capture.service.sync.SyncMessagesJobService;
import io.velsavio.capture.service.sync.CancellingLog;
import io.velsavio.capture.service.sync.SyncScheduler;
import io.velsavio.capture.service.sync.CancelSyncJobsLog;
import io.velsavio.capture.service.uploadmanager.UploadController;
import io.velsavio.capture.service.uploadmanager.service.UploadManagerService;
import io.velsavio.capture.service.uploadmanager.service.UploadManagerService.Companion.LogCancelling;
import io.velsavio.capture.support.camera.CameraFileStorage;
import io.velsavio.capture.support.camera.CameraFileStorage.DeletingFileAction;
import io.velsavio.capture.support.camera.CameraFileStorage.EmptyStorageAction;
import io.velsavio.capture.support.camera.CameraFileStorage.FileDeleteFailedAction;
import io.velsavio.capture.support.camera.CameraFileStorage.FileDeletedAction;
import io.velsavio.capture.support.camera.CameraFileStorage.StorageFilesListedAction;
import io.velsavio.capture.support.camera.CameraFileStorage.StorageInitAction;

import java.io.File;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Has no methods of its own; each nested step reads these fields through its manager reference
 * when it runs.
 */
public final class LogoutManager {
    private final PushTokenManager pushTokenManager;
    public final AuthenticationRepository authenticationRepository;
    final UserRepository userRepository;
    final UploadController uploadManager;
    final SyncScheduler syncDataManager;
    final PreferenceStore preferenceRepository;
    final Context context;

    /**
     * Every argument is null-checked before any field is set, so a missing dependency fails
     * construction here rather than later inside a logout step.
     */
    public LogoutManager(PushTokenManager pushTokenManager, AuthenticationRepository authenticationRepository, UserRepository userRepository, UploadController uploadManager, SyncScheduler syncDataManager, PreferenceStore preferenceRepository, Context context) {
        Intrinsics.checkParameterIsNotNull(pushTokenManager, "pushTokenManager");
        Intrinsics.checkParameterIsNotNull(authenticationRepository, "authenticationRepository");
        Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
        Intrinsics.checkParameterIsNotNull(uploadManager, "uploadManager");
        Intrinsics.checkParameterIsNotNull(syncDataManager, "syncDataManager");
        Intrinsics.checkParameterIsNotNull(preferenceRepository, "preferenceRepository");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.pushTokenManager = pushTokenManager;
        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;
        this.uploadManager = uploadManager;
        this.syncDataManager = syncDataManager;
        this.preferenceRepository = preferenceRepository;
        this.context = context;
    }

    /**
     * Stateless error consumer, so the single shared logoutErrorHandler instance can be reused by
     * every chain that needs it.
     */
    public static final class LogoutErrorLogger<T> implements Consumer<Throwable> {
        public static final LogoutErrorLogger logoutErrorHandler = new LogoutErrorLogger();

        /**
         * Passes the throwable to Logger.logError with the message as a Function0 supplier rather
         * than a ready string.
         */
        @Override
        public final void accept(Throwable throwable) {
            // mask 1: the first argument takes its default value
            Logger.logError(null, throwable, LoggingOutMessage.INSTANCE, 1);
        }

        LogoutErrorLogger() {
        }

        /**
         * Supplies the fixed message text for the error log; one static instance is reused.
         */
        static final class LoggingOutMessage extends Lambda implements Function0 {
            public static final LoggingOutMessage INSTANCE = new LoggingOutMessage();

            LoggingOutMessage() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return "Logging out";
            }
        }
    }


    /**
     * Runs the local teardown when any upstream value arrives and ignores the value itself. An
     * exception thrown partway stops every step after it.
     */
    public static final class LogoutCleaner<T> implements Consumer<Object> {
        final LogoutManager manager;

        @Override
        public final void accept(Object it) {
            // Each stage writes a log entry before its work, so the log shows how far teardown
            // got.
            Logger.INSTANCE.log(StopUploadManagerLog.INSTANCE);

            UploadController uploadController = manager.uploadManager;
            uploadController.isCancelled();

            Logger.INSTANCE.log(StopDataSyncLog.INSTANCE);

            // 10 and 9 are the job ids of the sync and the upload services
            SyncScheduler syncDataManager = manager.syncDataManager;
            // Both cancels go through the JobScheduler held by the sync scheduler, the sync job
            // first and the upload job second.
            Logger.INSTANCE.log(CancelSyncJobsLog.INSTANCE);
            SyncMessagesJobService.Companion companion = SyncMessagesJobService.Companion;
            JobScheduler dispatcher = syncDataManager.jobScheduler;
            // A null scheduler throws here, and nothing after this point runs.
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Logger.INSTANCE.log(CancellingLog.INSTANCE);
            dispatcher.cancel(10);
            UploadManagerService.Companion companion2 = UploadManagerService.Companion;
            dispatcher = syncDataManager.jobScheduler;
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Logger.INSTANCE.log(LogCancelling.INSTANCE);
            dispatcher.cancel(9);


            Logger.INSTANCE.log(ClearStorageLog.INSTANCE);
            Context context = manager.context;
            Intrinsics.checkParameterIsNotNull(context, "context");
            Logger.INSTANCE.log(StorageInitAction.INSTANCE);
            // Temp files live in a "capture" subdirectory of the camera storage directory; only
            // that subdirectory's contents are cleared, not the storage directory itself.
            File storageTempDir = new File(CameraFileStorage.getStorageDir(context), "capture");
            if (storageTempDir.exists()) {
                // File.list() returns null when the path is not a readable directory; the check
                // below then throws, ending cleanup before the preferences are cleared.
                String[] fileNames = storageTempDir.list();
                Intrinsics.checkExpressionValueIsNotNull(fileNames, "storageTempDir.list()");
                // An existing but empty directory logs the same empty-storage entry as a missing
                // one.
                if (fileNames.length != 0) {
                    File[] files = storageTempDir.listFiles();
                    Logger.INSTANCE.log(new StorageFilesListedAction(files));
                    Intrinsics.checkExpressionValueIsNotNull(files, "storageTempDir.listFiles\u2026lete\" }\n                }");
                    // Deletes only direct children: File.delete fails on a non-empty subdirectory,
                    // which is logged as a failure, and the loop moves on, so one failed file does
                    // not stop the rest.
                    for (File file : files) {
                        Logger.INSTANCE.log(new DeletingFileAction(file));
                        if (file.delete()) {
                            Logger.INSTANCE.log(FileDeletedAction.INSTANCE);
                        } else {
                            Logger.INSTANCE.log(FileDeleteFailedAction.INSTANCE);
                        }
                    }
                } else {
                    Logger.INSTANCE.log(EmptyStorageAction.INSTANCE);
                }
            } else {
                Logger.INSTANCE.log(EmptyStorageAction.INSTANCE);
            }

            Logger.INSTANCE.log(ClearPreferenceLog.INSTANCE);

            // Reached only if every earlier step returned normally; failed deletions do not block
            // it because they are logged rather than thrown.
            PreferenceStore preferenceStore = manager.preferenceRepository;
            preferenceStore.clearAll();
        }

        public LogoutCleaner(LogoutManager manager) {
            this.manager = manager;
        }

        /**
         * This and the three message classes below are stateless Function0 suppliers, each with
         * one shared instance, giving the text logged at each stage.
         */
        static final class StopUploadManagerLog extends Lambda implements Function0 {
            public static final StopUploadManagerLog INSTANCE = new StopUploadManagerLog();

            StopUploadManagerLog() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return "Stopping the upload manager";
            }
        }

        static final class StopDataSyncLog extends Lambda implements Function0 {
            public static final StopDataSyncLog INSTANCE = new StopDataSyncLog();

            StopDataSyncLog() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return "Stopping data sync";
            }
        }


        static final class ClearStorageLog extends Lambda implements Function0 {
            public static final ClearStorageLog INSTANCE = new ClearStorageLog();

            ClearStorageLog() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return "Clearing the data storage";
            }
        }

        static final class ClearPreferenceLog extends Lambda implements Function0 {
            public static final ClearPreferenceLog INSTANCE = new ClearPreferenceLog();

            ClearPreferenceLog() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return "Clearing preferenceRepository";
            }
        }

    }


    /**
     * Maps the incoming Boolean to a Single that first clears the user cache and then re-emits
     * that same Boolean. For example, true in gives true out once clearCache completes. If
     * clearing fails, the Single errors and the Boolean is dropped.
     */
    public static final class LogoutStepMapper<T, R> implements Function<Boolean, Object> {
        final LogoutManager manager;

        @Override
        public final Object apply(Boolean it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return manager.userRepository.clearCache().toSingleDefault(it);
        }

        public LogoutStepMapper(LogoutManager manager) {
            this.manager = manager;
        }
    }


    /**
     * Maps any Boolean to a Single that invalidates the push token and then emits true; the input
     * is only null-checked and otherwise ignored.
     */
    public static final class TokenInvalidator<T, R> implements Function<Boolean, Object> {
        final LogoutManager manager;

        @Override
        public final Object apply(Boolean it) {
            Intrinsics.checkParameterIsNotNull(it, "it");

            // Invalidates the push token, then emits true
            Completable invalidated = Completable.fromAction(ClearTokenAction.INSTANCE).doOnError(ClearTokenErrorHandler.INSTANCE)
                    .doOnError(ClearTokenLogger.INSTANCE)
                    .doOnComplete(InvalidateTokenAction.INSTANCE);

            // fromAction defers ClearTokenAction until subscription. The two doOnError hooks only
            // observe a failure, which still reaches the subscriber, and InvalidateTokenAction
            // runs only on success.
            Intrinsics.checkExpressionValueIsNotNull(invalidated, "Completable\n            \u2026<--invalidateToken()\" } }");

            TrueCallable trueResultCallable = TrueCallable.INSTANCE;

            Completable fromCompletable = invalidated;

            ObjectHelper.requireNonNull(trueResultCallable, "completionValueSupplier is null");
            // Same as Completable.toSingle(TrueCallable): given a supplier and a null fixed value,
            // CompletableToSingle calls the supplier on completion. The Single therefore emits
            // true, or the Completable's error.
            return RxJavaPlugins.onAssembly(
                    new CompletableToSingle(
                            fromCompletable,
                            trueResultCallable,
                            null
                    )
            );
        }

        public TokenInvalidator(LogoutManager manager) {
            this.manager = manager;
        }

        /**
         * Completion-value supplier that returns a boxed true and holds no state, so its single
         * instance is shared.
         */
        static final class TrueCallable<V> implements Callable {
            public static final TrueCallable INSTANCE = new TrueCallable();

            @Override
            public final Object call() {
                return true;
            }
        }

    }
}
