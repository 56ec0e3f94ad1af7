/*
 * Maps a network message attachment into a storage entity tied to a message id, and a stored
 * entity into the domain MessageAttachment. On the way in, missing strings become empty strings
 * and a missing shareable flag becomes false.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.MessageAttachmentEntity;
import io.velsavio.capture.model.MessageAttachment;
import io.velsavio.capture.network.model.MessageAttachmentRemote;

public final class MessageAttachmentMapper {
    public static final MessageAttachmentMapper instance = new MessageAttachmentMapper();

    private MessageAttachmentMapper() {}

    public static MessageAttachmentEntity toMessageAttachmentEntity(String messageId, MessageAttachmentRemote attachment) {
        // Every entity built here carries id 0, and the domain mapping below does not copy the id
        // either.
        long id = 0L;
        String value = attachment.getUploadId();

        String uploadId = value != null ? value : "" ;
        // One local is reused for each string getter, so each read is copied into its own value
        // before the next getter overwrites it.
        value = attachment.getMediaType();

        String mediaType = value != null ? value : "";
        value = attachment.getShotListTitle();
        String shotListTitle = value != null ? value : "" ;

        value = attachment.getDownloadUrl();
        String downloadUrl = value != null ? value : "" ;
        value = attachment.getThumbnailUrl();

        String thumbnailUrl = value != null ? value : "" ;
        value = attachment.getStreamUrl();

        String streamUrl = value != null ? value : "" ;
        Boolean shareableValue = attachment.getShareable();
        // A null flag means false here, unlike project attachments, which default to true.
        boolean shareable = shareableValue != null ? shareableValue.booleanValue() : false;

        return new MessageAttachmentEntity(id, messageId, uploadId, mediaType, shotListTitle, downloadUrl, thumbnailUrl, streamUrl, shareable);
    }
    /**
     * Copies the message id and content fields; the entity id is left out of the domain object.
     */
    public static MessageAttachment toMessageAttachment(MessageAttachmentEntity attachment) {

        String messageId = attachment.getMessageId();
        String uploadId = attachment.getUploadId();
        String mediaType = attachment.getMediaType();
        String shotListTitle = attachment.getShotListTitle();
        String downloadUrl = attachment.getDownloadUrl();
        String thumbnailUrl = attachment.getThumbnailUrl();
        String streamUrl = attachment.getStreamUrl();
        boolean shareable = attachment.getShareable();
        return new MessageAttachment(messageId, uploadId, mediaType, shotListTitle, downloadUrl, thumbnailUrl, streamUrl, shareable);
    }
}
