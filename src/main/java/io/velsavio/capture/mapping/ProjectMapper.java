/*
 * Converts project data between three forms: network responses, stored entities, and app models.
 * projectFromRemote flattens a remote project into a ProjectEntity, replacing each missing value
 * with an empty string, zero or true. It delegates intro attachments to ProjectAttachmentMapper
 * and shot items to ShotItemMapper. toProjectModel and toProjectModels turn entities into Project
 * models. projectFromProjection reattaches separately loaded attachment and shot item lists onto
 * the stored entity. All methods are static; the singleton INSTANCE holds no state.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.aggregate.ProjectDetails;
import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.datastore.model.ProjectEntity;
import io.velsavio.capture.datastore.model.ProjectShotItemEntity;
import io.velsavio.capture.model.Project;
import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.network.model.ProjectIntroAttachmentRemote;
import io.velsavio.capture.network.model.ProjectRemote;
import io.velsavio.capture.network.model.ProjectShotItemRemote;
import io.velsavio.capture.ui.StorageUrlRewriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectMapper {
    /**
     * Stateless holder; every mapping method is static and can be called without it.
     */
    public static final ProjectMapper INSTANCE = new ProjectMapper();
    private ProjectMapper() {}

    /**
     * Null scalar fields become "", 0 or true so the entity is never built with nulls for them.
     * Every attachment and shot item entity is stamped with the given projectId.
     */
    public static ProjectEntity projectFromRemote(final String projectId, ProjectRemote project, final Locale locale) {
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        Intrinsics.checkParameterIsNotNull(project, "project");
        Intrinsics.checkParameterIsNotNull(locale, "locale");

        // Each getter is called twice, once for the null test and once for the value.
        final String title = project.getTitle() != null ? project.getTitle() : "";
        String subtitle = project.getSubtitle() != null ? project.getSubtitle() : "";
        String brandName = project.getBrandName() != null ? project.getBrandName() : "";
        String partnerName = project.getPartnerName() != null ? project.getPartnerName() : "";
        // The URL helper runs only when a URL is present. The follow-up check replaces a null
        // result from it with an empty string.
        String safeTermsUrl = "";
        if ( project.getTermsUrl() != null) {
            safeTermsUrl = StringUtils.ensureHttpScheme(project.getTermsUrl());
        }
        if (safeTermsUrl == null) {
            safeTermsUrl = "";
        }

        String safePrivacyUrl = "";
        if ( project.getPrivacyUrl() != null) {
            safePrivacyUrl = StringUtils.ensureHttpScheme(project.getPrivacyUrl());
        }
        if (safePrivacyUrl == null) {
            safePrivacyUrl = "";
        }

        // Unlike the terms and privacy URLs, the raw value is passed to the rewriter even when
        // null, and any null result is mapped to "".
        String logoUrl = StorageUrlRewriter.rewriteStorageUrl(project.getLogoUrl());
        if (logoUrl == null) {
            logoUrl = "";
        }
        String backgroundUrl = StorageUrlRewriter.rewriteStorageUrl(project.getBackgroundUrl());
        if (backgroundUrl == null) {
            backgroundUrl = "";
        }

        String mediaType =  (project.getMediaType() != null) ? project.getMediaType() : "";
        // Missing counters default to 0, so an entity cannot distinguish "unknown" from "none".
        int contributors = project.getContributors() != null ? project.getContributors() : 0;
        int contributions = project.getContributions() != null ? project.getContributions() : 0;

        long duration = project.getDuration() != null ? project.getDuration() : 0;
        // Both feed flags default to true when the remote value is absent, so a missing flag
        // enables the feed.
        boolean feedEnabled = true;
        if (project.getFeedEnabled() != null) {
            feedEnabled = project.getFeedEnabled();
        }
        boolean feedLive = true;
        if (project.getFeedLive() != null) {
            feedLive = project.getFeedLive();
        }
        // Covers two null cases: a missing intro, and an intro that is present but has no account
        // description; both end up as "".
        String accountDescription = project.getIntro() != null ? project.getIntro().getAccountDescription() : "";
        if (accountDescription == null) {
            accountDescription = "";
        }
        String introDescription = project.getIntro() != null ? project.getIntro().getText() : "";
        if (introDescription == null) {
            introDescription = "";
        }
        // Attachments come from the intro, so a missing intro and a missing list are handled
        // alike.
        java.util.List<ProjectIntroAttachmentRemote> remoteAttachments = project.getIntro() != null ? project.getIntro().getAttachments() : null;
        List<ProjectAttachmentEntity> attachments;
        if (remoteAttachments != null) {
            // collectionSizeOrDefault presizes the list to the source size when it is a
            // Collection, otherwise to 10.
            attachments = new ArrayList(
                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(remoteAttachments, 10));
            Iterator attachmentsIterator = remoteAttachments.iterator();
            while (attachmentsIterator.hasNext()) {
                ProjectIntroAttachmentRemote

                remoteAttachment = (ProjectIntroAttachmentRemote)attachmentsIterator.next

                ();
                attachments.add(ProjectAttachmentMapper.instance.toProjectAttachmentEntity(projectId, remoteAttachment));
            }
        } else {
            // Kotlin's shared empty list stands in for a missing attachment list; it is immutable,
            // so callers must not add to it.
            attachments = (List) EmptyList.INSTANCE;
        }

        java.util.List<ProjectShotItemRemote> remoteShotItems = project.getShotItems();
        List<ProjectShotItemEntity> shotItems;
        if (remoteShotItems != null) {
            shotItems = new ArrayList(
                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(remoteShotItems, 10));
            Iterator shotItemsIterator = remoteShotItems.iterator();
            while (shotItemsIterator.hasNext()) {
                ProjectShotItemRemote remoteShotItem = (ProjectShotItemRemote)shotItemsIterator.next();
                // Every shot item receives the project-level duration, not a per-shot value; a
                // missing duration becomes 0, matching the duration computed above.
                Long projectDuration = project.getDuration();
                long duration2 = 0;
                if ( projectDuration != null) {
                    duration2 = projectDuration;
                }
                shotItems.add(ShotItemMapper.INSTANCE.shotItemFromRemote(projectId, remoteShotItem, locale, duration2));
            }
        } else {
            shotItems = (List) EmptyList.INSTANCE;
        }

        // Argument order must match the ProjectEntity constructor exactly, since many neighbouring
        // parameters share the type String.
        return new ProjectEntity(
                projectId,
                title, subtitle, brandName, partnerName, safeTermsUrl, safePrivacyUrl,
                logoUrl, backgroundUrl, mediaType, contributors, contributions, duration, feedEnabled, feedLive,
                accountDescription, introDescription,
                attachments,
                shotItems
        );
    }



    /*
    Model from Entity
     */

    public static List<Project> toProjectModels(List<ProjectEntity> projects) {
        // Maps in input order, one model per entity; an empty input yields an empty list.
        Intrinsics.checkParameterIsNotNull(projects, "projects");
        Iterable iterable = projects;
        Collection destination = new ArrayList(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            ProjectEntity item = (ProjectEntity)iterator.next();
            destination.add(toProjectModel(item));
        }
        return (List) destination;
    }

    /**
     * Copies entity fields one-to-one. The intro account name and intro text fill the slots the
     * remote mapping filled from the account description and intro text.
     */
    public static Project toProjectModel(ProjectEntity project) {
        Intrinsics.checkParameterIsNotNull(project, "project");
        String id = project.getId();
        java.lang.String title = project.getTitle();
        java.lang.String subtitle = project.getSubtitle();
        java.lang.String brandName = project.getBrandName();
        java.lang.String partnerName = project.getPartnerName();
        java.lang.String termsUrl = project.getTermsUrl();
        java.lang.String privacyUrl = project.getPrivacyUrl();
        java.lang.String logoUrl = project.getLogoUrl();
        java.lang.String backgroundUrl = project.getBackgroundUrl();
        java.lang.String mediaType = project.getMediaType();
        int contributors = project.getContributors();
        int contributions = project.getContributions();
        long duration = project.getDuration();
        boolean feedEnabled = project.getFeedEnabled();
        boolean feedLive = project.getFeedLive();
        java.lang.String introAccountName = project.getIntroAccountName();
        java.lang.String introText = project.getIntroText();
        List entityAttachments = project.getAttachments();
        List attachments;
        // A null attachment list becomes an empty list, so the Project model always gets a
        // non-null list here.
        if (entityAttachments != null) {
            Iterable iterable = entityAttachments;
            Collection destination = new ArrayList(
                    kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                ProjectAttachmentEntity item = (ProjectAttachmentEntity)iterator.next();
                destination.add(ProjectAttachmentMapper.instance.toProjectAttachment(item));
            }
            attachments = (List) destination;
        } else {
            attachments = (List) EmptyList.INSTANCE;
        }
        // ShotItemMapper handles a null shot item list itself by returning an empty list.
        List shotItems = ShotItemMapper.INSTANCE.toShotItems(project.getShotItems());
        return new Project(id, title, subtitle, brandName, partnerName,
                termsUrl, privacyUrl, logoUrl, backgroundUrl, mediaType, contributors, contributions,
                duration,
                feedEnabled,
                feedLive,
                introAccountName, introText, attachments, shotItems);
    }


    /**
     * Preserves input order; each projection is handled by projectFromProjection.
     */
    public static List<ProjectEntity> projectsFromProjections(List<ProjectDetails> projections) {
        Intrinsics.checkParameterIsNotNull(projections, "projections");
        Iterable iterable = projections;
        Collection destination = new ArrayList(
                kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            ProjectDetails item = (ProjectDetails)iterator.next();
            destination.add(projectFromProjection(item));
        }
        return (List) destination;
    }


    /**
     * Mutates and returns the same entity instance held by the projection, so the projection's own
     * entity also ends up carrying the lists.
     */
    public static ProjectEntity projectFromProjection(ProjectDetails projection) {
        Intrinsics.checkParameterIsNotNull(projection, "projection");
        ProjectEntity project = projection.project;
        project.setAttachments(projection.attachments);
        project.setShotItems(projection.shotItems);
        return project;
    }
}
