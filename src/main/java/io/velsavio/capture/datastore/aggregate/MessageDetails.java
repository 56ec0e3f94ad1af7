/*
 * Groups a message with its recipient and attachment lists in public mutable fields that callers
 * fill in. Only the message is set at construction: the public char constructor delegates through
 * the byte one to the single-argument one, so both lists stay null until assigned.
 */
package io.velsavio.capture.datastore.aggregate;

import androidx.annotation.NonNull;

import io.velsavio.capture.datastore.model.MessageAttachmentEntity;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.MessageRecipientEntity;

import java.util.List;

public final class MessageDetails {

    public MessageEntity message;

    public List<MessageRecipientEntity> recipients;

    public List<MessageAttachmentEntity> attachments;

    private MessageDetails(@NonNull MessageEntity message) {
        this.message = message;
    }

    private MessageDetails(@NonNull MessageEntity message, byte marker) {
        this(message);
    }

    // The marker argument has no effect; recipients and attachments start as null.
    public MessageDetails(@NonNull MessageEntity message, char marker) {
        this(message, (byte) 0);
    }
}
