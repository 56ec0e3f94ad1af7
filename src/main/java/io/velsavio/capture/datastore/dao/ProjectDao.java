/*
 * Declares the storage contract for projects. Project details and label lists come back as
 * Flowable streams per user, a single project lookup comes back as a Maybe that may complete
 * empty, and an insert writes one project together with its attachments and shot items.
 */
package io.velsavio.capture.datastore.dao;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.velsavio.capture.datastore.aggregate.Label;
import io.velsavio.capture.datastore.aggregate.ProjectDetails;
import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;

import java.util.List;

public interface ProjectDao {

    Flowable<List<ProjectDetails>> observeProjects(String userId);

    Flowable<List<Label>> loadProjectList(String userId);

    Maybe<ProjectDetails> findProject(String projectId);

    void insertProject(ProjectEntity item, List<ProjectAttachmentEntity> attachments, List<ProjectShotItemEntity> shotItems);

    void clearProjects();

    Flowable<ProjectShotItemEntity> getShotItem(String id);

}
