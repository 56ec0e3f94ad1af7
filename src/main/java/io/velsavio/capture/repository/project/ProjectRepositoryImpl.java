/*
 * Serves project data from the remote API and the local datastore. Datastore reads return the
 * user's project list, a single project and a shot item, while getProjectById and fetchProjects
 * call the API, build entities with the AppConfig locale, store them and then emit Project models.
 * The user-scoped methods check UserSession first and report a missing login as an
 * AuthenticationRequiredException inside the stream. Helper classes in this package read the
 * datastore and config fields to map and insert projects.
 */
package io.velsavio.capture.repository.project;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.velsavio.capture.datastore.LocalDataStore;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.mapping.ProjectMapper;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.model.ProjectMetadata;
import io.velsavio.capture.model.ProjectShotItem;
import io.velsavio.capture.framework.ApiClientHolder;
import io.velsavio.capture.network.VelsavioService;
import io.velsavio.capture.network.model.ProjectRemote;
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException;
import io.velsavio.capture.repository.config.AppConfig;
import io.velsavio.capture.repository.session.UserSession;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses both the remote api client and the local datastore.
 * Also offers access to locally stored data through {@link ProjectRepository}
 */
public final class ProjectRepositoryImpl extends ApiClientHolder implements ProjectRepository {
    /**
     * Used for the locale when building entities and for the account name in getProjectMetadata;
     * package-private so ProjectMetadataCombiner can read it.
     */
    final AppConfig metadataRepository;
    /**
     * Package-private so ProjectInserter can insert through it.
     */
    final LocalDataStore datastore;
    private final UserSession userSession;

    public ProjectRepositoryImpl(VelsavioService velsavioApiClient, LocalDataStore datastore,
                                 AppConfig metadataRepository, UserSession userSession) {
        super(velsavioApiClient);
        Intrinsics.checkParameterIsNotNull(velsavioApiClient, "velsavioApiClient");
        Intrinsics.checkParameterIsNotNull(datastore, "datastore");
        Intrinsics.checkParameterIsNotNull(metadataRepository, "metadataRepository");
        Intrinsics.checkParameterIsNotNull(userSession, "userSession");
        this.datastore = datastore;
        this.metadataRepository = metadataRepository;
        this.userSession = userSession;
    }

    @Override
    public Single<ProjectShotItem> getProjectShotItem(String shotId) {
        Intrinsics.checkParameterIsNotNull(shotId, "shotId");
        // firstOrError takes only the first emission of the datastore stream and then stops
        // listening; if the stream completes without emitting, the Single fails with
        // NoSuchElementException.
        Single<ProjectShotItem> shotItem = this.datastore
                .findProjectShotItem(shotId)
                .firstOrError()
                .map(ProjectShotItemMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(shotItem, "datastore.getShotById(sh…temMapper.mapDomain(it) }");
        return shotItem;
    }

    @Override
    public Single<Project> getProjectById(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        // The steps run in order: fetch from the API, build an entity with the current locale,
        // store it, then map the stored entity to a Project. An API, mapping or insert error ends
        // the Single with that error, and nothing is emitted.
        Single<Project> project = this.getApiClient().getProject(projectId)
                .map(new Function<ProjectRemote, ProjectEntity>() {
                    @Override
                    public final ProjectEntity apply(ProjectRemote it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return ProjectMapper.INSTANCE.projectFromRemote(projectId, it,
                                ProjectRepositoryImpl.this.metadataRepository.getLocale());
                    }
                })
                .flatMap(new Function<ProjectEntity, Single<ProjectEntity>>() {
                    @Override
                    public final Single<ProjectEntity> apply(ProjectEntity it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // toSingleDefault re-emits the same entity once the insert completes, so
                        // the mapping below runs only after the row is written.
                        return ProjectRepositoryImpl.this.datastore.insertProject(it).toSingleDefault(it);
                    }
                })
                .map(ProjectDetailMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(project, "apiClient.getProject(pro…ectMapper.mapDomain(it) }");
        return project;
    }

    @Override
    public Maybe<Project> observeProject(String projectId) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        // Reads only the local datastore; no network request is made.
        Maybe<Project> project = this.datastore
                .findProject(projectId)
                .map(ProjectEntityMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(project, "datastore.getProject(pro…ectMapper.mapDomain(it) }");
        return project;
    }

    @Override
    public Flowable<List<Project>> getProjects() {
        // A logged-out user gets an error Flowable rather than a thrown exception, so the failure
        // reaches the subscriber's onError.
        if (!this.userSession.isLoggedIn()) {
            Flowable<List<Project>> error = Flowable.error(
                    (Throwable) new AuthenticationRequiredException("error on getUserProjectsSortByJoinedDate()"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Flowable.error(Authentic…ectsSortByJoinedDate()\"))");
            return error;
        }
        String userId = this.userSession.getUserId();
        // A logged-in session with a null user id is treated as impossible: throwNpe throws at
        // call time, outside the stream.
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // The result follows the datastore stream, so each new list it emits for this user is
        // mapped again.
        Flowable<List<Project>> projects = this.datastore.findProjects(userId)
                .map(ProjectListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(projects, "datastore.getUserProject…ectMapper.mapDomain(it) }");
        return projects;
    }

    @Override
    public Single<List<Project>> fetchProjects() {
        // Same login gate as getProjects, returned here as an error Single.
        if (!this.userSession.isLoggedIn()) {
            Single<List<Project>> error = Single.error(
                    (Throwable) new AuthenticationRequiredException("error on fetchUserProjects()"));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Authenticat…on fetchUserProjects()\"))");
            return error;
        }
        String userId = this.userSession.getUserId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        // Only the first list of ids from the datastore is used; later updates are ignored.
        Single<List<Project>> projects = this.datastore.findProjectIds(userId)
                .firstOrError()
                .flatMap(new Function<List<String>, Single<List<Project>>>() {
                    /**
                     * Fetches each project from the server, skipping the ones that fail,
                     * stores them locally and returns them as a list.
                     */
                    @Override
                    public Single<List<Project>> apply(List<String> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The list follows completion order, not id order, because flatMap merges
                        // inner results as they arrive. An empty id list yields an empty list,
                        // while an insert error fails the whole Single.
                        return io.reactivex.rxkotlin.ObservableKt
                                .toObservable(it)
                                .flatMap(new ProjectFunctionAdapter(new RemoteProjectFetcher(ProjectRepositoryImpl.this)),
                                        new ProjectCombinerAdapter(new ProjectMetadataCombiner(ProjectRepositoryImpl.this)))
                                .flatMapSingle(new ProjectFunctionAdapter(new ProjectInserter(ProjectRepositoryImpl.this)))
                                .toList();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(projects, "datastore.getUserProject…oList()\n                }");
        return projects;
    }

    @Override
    public Observable<List<ProjectMetadata>> getProjectMetadata() {
        // The account name comes from AppConfig. The response becomes metadata entities and then
        // ProjectMetadata models, and it is not written to the datastore.
        Observable<List<ProjectMetadata>> metadata = this.getApiClient().getAccountProjects(metadataRepository.getAccountName())
                .toObservable()
                .map(AccountProjectListMapper.INSTANCE)
                .map(ProjectMetadataListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(metadata, "apiClient.getAccountProj…aMapper.mapDomain(it) } }");
        return metadata;
    }
}
