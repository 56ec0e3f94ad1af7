/*
 * Converts project intro attachments from the network into storage entities keyed by project, and
 * stored entities into domain ProjectAttachments. The entity id is an MD5 of the download URL, so
 * the same URL always produces the same id. Missing strings become empty strings and a missing
 * shareable flag becomes true.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.ProjectAttachmentEntity;
import io.velsavio.capture.model.ProjectAttachment;
import io.velsavio.capture.framework.security.Crypto;
import io.velsavio.capture.network.model.ProjectIntroAttachmentRemote;

public final class ProjectAttachmentMapper {
    public static final ProjectAttachmentMapper instance = new ProjectAttachmentMapper();

    private ProjectAttachmentMapper() {}

    /**
     * projectId is stored as given and links the attachment to its project.
     */
    public static ProjectAttachmentEntity toProjectAttachmentEntity(String projectId, ProjectIntroAttachmentRemote attachment) {

            // The id is hashed from the raw download URL, before that URL gets its empty-string
            // fallback below.
            String id = Crypto.md5(attachment.getDownloadUrl());
            String mediaType = attachment.getMediaType();
            String mediaTypeOrEmpty = mediaType != null ? mediaType: "" ;
            String caption = attachment.getCaption();
            String captionOrEmpty = caption != null ? caption : "" ;
            String downloadUrl = attachment.getDownloadUrl();
            String downloadUrlOrEmpty = downloadUrl != null? downloadUrl : "" ;
            String streamUrl = attachment.getStreamUrl();
            String streamUrlOrEmpty = streamUrl != null ? streamUrl : "" ;
            String thumbnailUrl = attachment.getThumbnailUrl();
            String thumbnailUrlOrEmpty = thumbnailUrl != null ? thumbnailUrl : "" ;
            Boolean shareableValue = attachment.getShareable();
            // Shareable defaults to true here, whereas the other attachment and feed mappers
            // default it to false.
            boolean shareable = shareableValue != null ? shareableValue.booleanValue() : true;
            String duration = attachment.getDuration();
        String durationOrEmpty = duration != null ? duration : "" ;

        return new ProjectAttachmentEntity(id, projectId, mediaTypeOrEmpty, captionOrEmpty, downloadUrlOrEmpty, streamUrlOrEmpty, thumbnailUrlOrEmpty, shareable, durationOrEmpty);
    }

    /**
     * Copies every stored field one to one into the domain object, including the hashed id.
     */
    public static ProjectAttachment toProjectAttachment(ProjectAttachmentEntity attachment) {

            String id = attachment.getId();
            String projectId = attachment.getProjectId();
            String mediaType = attachment.getMediaType();
            String caption = attachment.getCaption();
            String downloadUrl = attachment.getDownloadUrl();
            String streamUrl = attachment.getStreamUrl();
            String thumbnailUrl = attachment.getThumbnailUrl();
            boolean shareable = attachment.getShareable();
            String duration = attachment.getDuration();

        return new ProjectAttachment(id, projectId, mediaType, caption, downloadUrl, streamUrl, thumbnailUrl, shareable, duration);
    }
}
