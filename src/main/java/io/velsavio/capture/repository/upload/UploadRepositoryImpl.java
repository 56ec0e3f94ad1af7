/*
 * Manages queued uploads: UploadMetadata is saved, updated, listed and deleted in LocalDataStore,
 * while VelsavioService, reached through getApiClient, supplies upload URLs, partial-upload
 * status, byte-range stream uploads and new user upload records. createUserUpload chains the API
 * call, a local insert and conversion back to a domain item through the three mapper singletons.
 * delete and update bridge Rx results into coroutine continuations, with failure as Either.Left
 * and success as Either.Right. The queue listing is scoped to the UserSession user, and uploadFile
 * only schedules a persisted JobScheduler job for UploadManagerService.
 */
package io.velsavio.capture.repository.upload;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.mapping.UploadMetadataMapper;
import io.velsavio.capture.model.LongPair;
import io.velsavio.capture.model.UploadMetadata;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.network.model.UploadMetadataRemote;
import io.velsavio.capture.network.body.ProgressListener;
import io.velsavio.capture.repository.NetworkException;
import io.velsavio.capture.repository.StorageException;
import io.velsavio.capture.repository.session.UserSession;
import io.velsavio.capture.service.sync.SyncScheduler;
import io.velsavio.capture.service.uploadmanager.service.UploadManagerService;

import android.app.job.JobInfo;
import android.content.ComponentName;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository of upload metadata, kept in the local datastore and exchanged with the API.
 **/
public final class UploadRepositoryImpl extends ApiClientHolder implements UploadRepository {
    /**
     * Holds both upload metadata and user upload items; the doOnSuccess consumer in
     * createUserUpload also writes to it.
     */
    final LocalDataStore datastore;
    private final UserSession session;
    /**
     * Unlike the other dependencies it is not null-checked in the constructor; uploadFile reads
     * its preference repository, context and job scheduler only when its action runs.
     */
    private final SyncScheduler syncDataManager;

    /**
     * This override and the next three pass this repository to the static bodies in
     * UploadRepository.DefaultImpls and return their result.
     */
    @Override
    public final Object upload(UploadMetadata metadata, ProgressListener progressListener,
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, Unit>> continuation) {
        return UploadRepository.DefaultImpls.upload(this, metadata, progressListener, continuation);
    }

    @Override
    public final Object fetchPendingUploads(
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, List<UploadMetadata>>> continuation) {
        return UploadRepository.DefaultImpls.fetchPendingUploads(this, continuation);
    }

    @Override
    public final Object fetchUploadUrl(UploadMetadata metadata,
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, UploadMetadata>> continuation) {
        return UploadRepository.DefaultImpls.fetchUploadUrl(this, metadata, continuation);
    }

    @Override
    public final Object confirm(UploadMetadata metadata,
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, UploadMetadata>> continuation) {
        return UploadRepository.DefaultImpls.confirm(this, metadata, continuation);
    }

    public UploadRepositoryImpl(VelsavioService velsavioApiClient,
                                LocalDataStore datastore,
                                UserSession session,
                                SyncScheduler syncDataManager) {
        // Java requires the super call first, so ApiClientHolder receives the client before the
        // null check below; a null client still aborts construction there.
        super(velsavioApiClient);
        Intrinsics.checkParameterIsNotNull(velsavioApiClient, "velsavioApiClient");
        Intrinsics.checkParameterIsNotNull(datastore, "datastore");
        Intrinsics.checkParameterIsNotNull(session, "session");
        this.datastore = datastore;
        this.session = session;
        this.syncDataManager = syncDataManager;
    }

    @Override
    public final Completable clearUploadMetadataQueue() {
        // Delegates straight to the datastore with no user id, unlike getUploadMetadataQueue.
        return datastore.deleteAllUploadMetadata();
    }

    /**
     * Schedules the upload job as EnqueueUploadService does (same id, same network rule); it
     * completes once the job is scheduled, the job then sends the queue.
     */
    @Override
    public final Completable uploadFile() {
        // fromAction defers the work, so nothing is scheduled until the Completable is subscribed,
        // and each subscription schedules again under the same job id.
        return Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // With mobile data allowed in preferences the job may run on any network;
                // otherwise it waits for an unmetered one.
                int networkType = syncDataManager.preferenceRepository.isMobileDataEnabled()
                        ? JobInfo.NETWORK_TYPE_ANY : JobInfo.NETWORK_TYPE_UNMETERED;
                // setPersisted keeps the job scheduled across device reboots.
                JobInfo jobInfo = new JobInfo.Builder(9, new ComponentName(syncDataManager.context, UploadManagerService.class))
                        .setRequiredNetworkType(networkType)
                        .setPersisted(true)
                        .build();
                // The int that schedule returns is not inspected, so the Completable completes
                // even when scheduling is refused; an exception from the builder or scheduler
                // becomes its error.
                syncDataManager.jobScheduler.schedule(jobInfo);
            }
        });
    }

    @Override
    public final Completable insert(UploadMetadata metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        LocalDataStore dao = this.datastore;
        return dao.insertUploadMetadata(UploadMetadataMapper.toUploadMetadataEntity(metadata));
    }

    @Override
    public final Single<UploadMetadata> queueMetadata(UploadMetadata metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        LocalDataStore dao = this.datastore;
        // Once the update completes, the Single emits the same metadata object that was passed in,
        // not a row read back from storage; update failures arrive as its error.
        Single single = dao.updateUploadMetadata(UploadMetadataMapper.toUploadMetadataEntity(metadata)).toSingleDefault(metadata);
        Intrinsics.checkExpressionValueIsNotNull(single, "datastore.updateUploadMe\u2026toSingleDefault(metadata)");
        return single;
    }

    @Override
    public final Completable deleteMetadata(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return this.datastore.deleteUploadMetadata(id);
    }

    @Override
    public final Flowable<List<UploadMetadata>> getUploadMetadataQueue() {
        // A logged-out session gets Flowable.empty(), which completes at once without emitting any
        // list, not even an empty one.
        if (this.session.isLoggedIn()) {
            LocalDataStore dao = this.datastore;
            // isLoggedIn and getUserId each take the session's read lock separately, so the id is
            // read in a second step; if it is null, throwNpe raises a NullPointerException to the
            // caller instead of returning a stream.
            String userId = this.session.getUserId();
            if (userId == null) {
                Intrinsics.throwNpe();
            }

            Flowable flowable = dao.findUploadMetadata(userId).map(UploadListToDomainMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(flowable, "datastore.getUploadMetad\u2026ataMapper.mapDomain(it) }");
            return flowable;
        } else {
            Flowable<List<UploadMetadata>> empty = Flowable.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
            return empty;
        }
    }

    @Override
    public final Single<String> getUploadUrl(String fileKey) {
        try {
            Intrinsics.checkParameterIsNotNull(fileKey, "fileKey");
            // The key is encoded as a form value before it goes into the request, so "a b/c.jpg"
            // becomes "a+b%2Fc.jpg".
            String urlEncodedFileKey = URLEncoder.encode(fileKey, "UTF-8");
            VelsavioService apiClient = this.getApiClient();
            Intrinsics.checkExpressionValueIsNotNull(urlEncodedFileKey, "urlEncodedFileKey");
            return apiClient.getUploadUrl(urlEncodedFileKey);
        } catch (Throwable thrown) {
            // URLEncoder.encode declares the checked UnsupportedEncodingException; sneakyThrow
            // rethrows it, and any other failure in the block, unchanged and without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Single<LongPair> getPartialUploadStatus(String partialUploadUrl, long fileSize) {
        // Checks run in order: a null or empty URL gives a NetworkException error first, even when
        // fileSize is also 0; only then does a zero size give a StorageException. Negative sizes
        // reach the API.
        if ((CharSequence)partialUploadUrl == null || ((CharSequence)partialUploadUrl).length() == 0) {
            Single error = Single.error((Throwable)(new NetworkException()));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error<PartialUplo\u2026singUploadUrlException())");
            return error;
        } else if (fileSize == 0L) {
            Single error = Single.error((Throwable)(new StorageException()));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error<PartialUplo\u2026us>(EmptyFileException())");
            return error;
        } else {
            VelsavioService apiClient = this.getApiClient();
            if (partialUploadUrl == null) {
                Intrinsics.throwNpe();
            }

            return apiClient.getUpload(partialUploadUrl, fileSize);
        }
    }

    @Override
    public final Completable uploadStream(InputStream source, String uploadUrl, String mimeType, LongPair byteRange, ProgressListener callback) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(uploadUrl, "uploadUrl");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        // A missing byte range is reported through the returned Completable, whereas a null
        // source, URL or MIME type throws at call time from the checks above; callback goes on
        // unchecked.
        if (byteRange == null) {
            Completable error = Completable.error((Throwable)((Throwable)(new IllegalStateException("Invalid arguments on call to sendUploadData()"))));
            Intrinsics.checkExpressionValueIsNotNull(error, "Completable.error(Illega\u2026ll to sendUploadData()\"))");
            return error;
        } else {
            return this.getApiClient().uploadFile(mimeType, uploadUrl, source, byteRange, callback);
        }
    }

    @Override
    public final Single<UserUploadItem> createUserUpload(UploadMetadata metadata) {
        Intrinsics.checkParameterIsNotNull(metadata, "metadata");
        UploadMetadataRemote metadataRemote = UploadMetadataMapper.toUploadMetadataRemote(metadata);
        VelsavioService apiClient = this.getApiClient();
        // The API creates the record from the remote form of the metadata, the response becomes an
        // entity, doOnSuccess stores it, and that entity is converted to the returned domain item.
        Single single = apiClient.createShotUpload(metadataRemote).map(UploadRemoteToDomainMapper.INSTANCE).doOnSuccess(new Consumer<UserUploadItemEntity>() {
            @Override
            public final void accept(UserUploadItemEntity it) {
                // The entity is inserted as a one-element list; RxJava routes an exception thrown
                // here to the Single's error instead of the success value.
                UploadRepositoryImpl.this.datastore.insertUserUploadItems(kotlin.collections.CollectionsKt.listOf(it));
            }
        }).map(UploadEntityToDomainMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "apiClient.confirmShotUpl\u2026temMapper.mapDomain(it) }");
        return single;
    }

    public final Object delete(final UploadMetadata uploadItem,
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, UploadMetadata>> continuation) {
        // The continuation is wrapped in a SafeContinuation, which takes one resume; getResult
        // returns the Either directly if the Completable already finished, otherwise the
        // suspension marker.
        kotlin.coroutines.experimental.Continuation intercepted = kotlin.coroutines.experimental.jvm.internal.CoroutineIntrinsics.normalizeContinuation(continuation);
        final kotlin.coroutines.experimental.SafeContinuation cont = new kotlin.coroutines.experimental.SafeContinuation<>(intercepted);
        // A null recordId throws NullPointerException here, before anything is subscribed.
        String key = uploadItem.recordId;
        if (key == null) {
            Intrinsics.throwNpe();
        }

        Completable completable = RxExtensionsKt.applySchedulers(this.deleteMetadata(key), null);
        kotlin.jvm.functions.Function0<Unit> onSuccess = new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The Completable carries no value, so success resumes with the item that was
                // passed in.
                cont.resume(new Either.Right<>(uploadItem));
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, new kotlin.jvm.functions.Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable err) {
                cont.resume(new Either.Left<>(err));
                return Unit.INSTANCE;
            }
        }, onSuccess);
        return cont.getResult();
    }


    public final Object update(UploadMetadata uploadItem,
            kotlin.coroutines.experimental.Continuation<? super Either<Throwable, UploadMetadata>> continuation) {
        kotlin.coroutines.experimental.Continuation intercepted = kotlin.coroutines.experimental.jvm.internal.CoroutineIntrinsics.normalizeContinuation(continuation);
        final kotlin.coroutines.experimental.SafeContinuation cont = new kotlin.coroutines.experimental.SafeContinuation<>(intercepted);
        // queueMetadata emits the metadata it was given, so Right holds that same object once the
        // update succeeds; an error resumes with Left.
        Single single = this.queueMetadata(uploadItem);
        kotlin.jvm.functions.Function1<UploadMetadata, Unit> onSuccess = new kotlin.jvm.functions.Function1<UploadMetadata, Unit>() {
            @Override
            public Unit invoke(UploadMetadata value) {
                cont.resume(new Either.Right<>(value));
                return Unit.INSTANCE;
            }
        };
        io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, new kotlin.jvm.functions.Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable err) {
                cont.resume(new Either.Left<>(err));
                return Unit.INSTANCE;
            }
        }, onSuccess);
        return cont.getResult();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable leaves unchanged; the method never
        // returns normally, and its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
