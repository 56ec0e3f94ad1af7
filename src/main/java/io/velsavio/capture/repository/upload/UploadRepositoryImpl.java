package io.velsavio.capture.repository.upload;

import io.reactivex.b_2;
import io.reactivex.c.g;
import io.reactivex.h_2;
import io.reactivex.y;
import io.velsavio.capture.datastore.Datastore;
import io.velsavio.capture.datastore.model.UserUploadItemEntity;
import io.velsavio.capture.common.Either;
import io.velsavio.capture.mapping.UploadMetadataMapper;
import io.velsavio.capture.model.LongPair;
import io.velsavio.capture.model.UploadMetadata;
import io.velsavio.capture.model.UserUploadItem;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.framework.rx.RxExtensionsKt;
import io.velsavio.capture.network.ApiClient;
import io.velsavio.capture.network.model.UploadMetadataRemote;
import io.velsavio.capture.network.body.ProgressListener;
import io.velsavio.capture.repository.NetworkException;
import io.velsavio.capture.repository.StorageException;
import io.velsavio.capture.repository.session.UserSession;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;

import kotlin.f.b.i;
import kotlin.p;

/**
 * Repository of upload metadata, kept in the local datastore and exchanged with the API.
 **/
public final class UploadRepositoryImpl extends ApiClientHolder implements UploadRepository {
    final Datastore datastore;
    private final UserSession session;

    @Override
    public final Object uploadAsync(UploadMetadata metadata, ProgressListener progressListener,
            kotlin.c.a.c<? super Either<? extends Throwable, p>> continuation) {
        // The suspend-style operations delegate to the interface's default implementations,
        // passing this repository as the receiver.
        return UploadRepository.DefaultImpls.uploadAsync(this, metadata, progressListener, continuation);
    }

    @Override
    public final Object getUploadsAsync(
            kotlin.c.a.c<? super Either<? extends Throwable, ? extends List<UploadMetadata>>> continuation) {
        return UploadRepository.DefaultImpls.getUploadsAsync(this, continuation);
    }

    @Override
    public final Object prepareUploadAsync(UploadMetadata metadata,
            kotlin.c.a.c<? super Either<? extends Throwable, UploadMetadata>> continuation) {
        return UploadRepository.DefaultImpls.prepareUploadAsync(this, metadata, continuation);
    }

    @Override
    public final Object completeUploadAsync(UploadMetadata metadata,
            kotlin.c.a.c<? super Either<? extends Throwable, UploadMetadata>> continuation) {
        return UploadRepository.DefaultImpls.completeUploadAsync(this, metadata, continuation);
    }

    public UploadRepositoryImpl(ApiClient velsavioApiClient,
                                Datastore datastore,
                                UserSession session) {
        super(velsavioApiClient);
        i.b(velsavioApiClient, "velsavioApiClient");
        i.b(datastore, "datastore");
        i.b(session, "session");
        this.datastore = datastore;
        this.session = session;
    }

    @Override
    public final b_2 deleteAllUploads() {
        return datastore.deleteAll2();
    }

    @Override
    public final b_2 saveUploadMetadata(UploadMetadata metadata) {
        i.b(metadata, "metadata");
        Datastore dao = this.datastore;
        UploadMetadataMapper mapper = UploadMetadataMapper.instance;
        return dao.insertUploadMetadata(UploadMetadataMapper.toUploadMetadataEntity(metadata));
    }

    @Override
    public final y<UploadMetadata> updateUploadMetadata(UploadMetadata metadata) {
        i.b(metadata, "metadata");
        Datastore dao = this.datastore;
        UploadMetadataMapper mapper = UploadMetadataMapper.instance;
        y single = dao.updateUploadMetadata(UploadMetadataMapper.toUploadMetadataEntity(metadata)).a(metadata);
        i.a(single, "datastore.updateUploadMe\u2026toSingleDefault(metadata)");
        return single;
    }

    @Override
    public final b_2 deleteUploadById(String id) {
        i.b(id, "id");
        return this.datastore.deleteFeedItem(id);
    }

    @Override
    public final h_2<List<UploadMetadata>> observeUploads() {
        // When no user is logged in, no datastore query is made at all.
        if (this.session.isLoggedIn()) {
            Datastore dao = this.datastore;
            String userId = this.session.getUserId();
            if (userId == null) {
                i.a();
            }

            // Uploads are looked up by the current user's id, so only that user's records are
            // observed.
            h_2 flowable = dao.findUploadMetadata(userId).a(UploadListToDomainMapper.INSTANCE);
            i.a(flowable, "datastore.getUploadMetad\u2026ataMapper.mapDomain(it) }");
            return flowable;
        } else {
            h_2<List<UploadMetadata>> empty = h_2.b();
            i.a(empty, "Flowable.empty()");
            return empty;
        }
    }

    @Override
    public final y<String> requestUploadUrl(String fileKey) {
        try {
            i.b(fileKey, "fileKey");
            // The key is URL-encoded as UTF-8 so it can be placed in a URL; for example a space
            // becomes "+" and "/" becomes "%2F".
            String urlEncodedFileKey = URLEncoder.encode(fileKey, "UTF-8");
            ApiClient apiClient = this.getApiClient();
            i.a(urlEncodedFileKey, "urlEncodedFileKey");
            return apiClient.getUploadUrl(urlEncodedFileKey);
        } catch (Throwable thrown) {
            // URLEncoder.encode declares UnsupportedEncodingException; sneakyThrow rethrows it,
            // like any other throwable, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final y<LongPair> requestPartialUploadUrl(String partialUploadUrl, long fileSize) {
        // Invalid input produces an error result without calling the API: a null or empty URL
        // gives a NetworkException, a zero file size a StorageException.
        if ((CharSequence)partialUploadUrl == null || ((CharSequence)partialUploadUrl).length() == 0) {
            y error = y.a((Throwable)(new NetworkException()));
            i.a(error, "Single.error<PartialUplo\u2026singUploadUrlException())");
            return error;
        } else if (fileSize == 0L) {
            y error = y.a((Throwable)(new StorageException()));
            i.a(error, "Single.error<PartialUplo\u2026us>(EmptyFileException())");
            return error;
        } else {
            ApiClient apiClient = this.getApiClient();
            if (partialUploadUrl == null) {
                i.a();
            }

            return apiClient.getUpload(partialUploadUrl, fileSize);
        }
    }

    @Override
    public final b_2 sendUploadData2(InputStream source, String uploadUrl, String mimeType, LongPair byteRange, ProgressListener callback) {
        i.b(source, "source");
        i.b(uploadUrl, "uploadUrl");
        i.b(mimeType, "mimeType");
        // A missing byte range gives an IllegalStateException result instead of starting an
        // upload.
        if (byteRange == null) {
            b_2 error = b_2.a((Throwable)((Throwable)(new IllegalStateException("Invalid arguments on call to sendUploadData()"))));
            i.a(error, "Completable.error(Illega\u2026ll to sendUploadData()\"))");
            return error;
        } else {
            return this.getApiClient().uploadFile(mimeType, uploadUrl, source, byteRange, callback);
        }
    }

    @Override
    public final y<UserUploadItem> confirmShotUpload(UploadMetadata metadata) {
        i.b(metadata, "metadata");
        UploadMetadataMapper mapper = UploadMetadataMapper.instance;
        UploadMetadataRemote metadataRemote = UploadMetadataMapper.toUploadMetadataRemote(metadata);
        ApiClient apiClient = this.getApiClient();
        // The server's reply is converted to an entity, written to the datastore, and then
        // converted to the domain item that is returned.
        y single = apiClient.createShotUpload(metadataRemote).c(UploadRemoteToDomainMapper.INSTANCE).b(new g<UserUploadItemEntity>() {
            @Override
            public final void accept(UserUploadItemEntity it) {
                UploadRepositoryImpl.this.datastore.insertUserUploadItems(kotlin.a.g.a(it));
            }
        }).c(UploadEntityToDomainMapper.INSTANCE);
        i.a(single, "apiClient.confirmShotUpl\u2026temMapper.mapDomain(it) }");
        return single;
    }

    /**
     * Completes with Either.Right holding the same item that was passed in on success, or
     * Either.Left holding the error.
     */
    public final Object deleteUploadAsync(final UploadMetadata uploadItem,
            kotlin.c.a.c<? super Either<? extends Throwable, UploadMetadata>> continuation) {
        kotlin.c.a.c intercepted = kotlin.c.a.b.a.b_2.a(continuation);
        final kotlin.c.a.g cont = new kotlin.c.a.g<>(intercepted);
        // Deletion is done by recordId, so the item must carry one.
        String key = uploadItem.recordId;
        if (key == null) {
            i.a();
        }

        b_2 completable = RxExtensionsKt.applySchedulers(this.deleteUploadById(key), null);
        kotlin.f.a.a_2<p> onSuccess = new kotlin.f.a.a_2<p>() {
            @Override
            public p invoke() {
                cont.a(new Either.Right<>(uploadItem));
                return p.a;
            }
        };
        io.reactivex.h.c.a(completable, new kotlin.f.a.b_2<Throwable, p>() {
            @Override
            public p invoke(Throwable err) {
                cont.a(new Either.Left<>(err));
                return p.a;
            }
        }, onSuccess);
        return cont.a();
    }


    /**
     * Completes with Either.Right holding the metadata from updateUploadMetadata on success, or
     * Either.Left holding the error.
     */
    public final Object updateUploadMetadataAsync(UploadMetadata uploadItem,
            kotlin.c.a.c<? super Either<? extends Throwable, UploadMetadata>> continuation) {
        kotlin.c.a.c intercepted = kotlin.c.a.b.a.b_2.a(continuation);
        final kotlin.c.a.g cont = new kotlin.c.a.g<>(intercepted);
        y single = this.updateUploadMetadata(uploadItem);
        kotlin.f.a.b_2<UploadMetadata, p> onSuccess = new kotlin.f.a.b_2<UploadMetadata, p>() {
            @Override
            public p invoke(UploadMetadata value) {
                cont.a(new Either.Right<>(value));
                return p.a;
            }
        };
        io.reactivex.h.c.a(single, new kotlin.f.a.b_2<Throwable, p>() {
            @Override
            public p invoke(Throwable err) {
                cont.a(new Either.Left<>(err));
                return p.a;
            }
        }, onSuccess);
        return cont.a();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
