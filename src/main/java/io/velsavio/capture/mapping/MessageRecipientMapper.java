/*
 * Maps message recipients between network, storage and domain forms. The network-to-entity
 * direction requires a user id, fills a missing name with an empty string and missing delivered or
 * read flags with false, and turns second-based timestamps into UTC DateTimes.
 */
package io.velsavio.capture.mapping;

import io.velsavio.capture.datastore.model.MessageRecipientEntity;
import io.velsavio.capture.model.MessageRecipient;
import io.velsavio.capture.network.model.MessageRecipientRemote;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class MessageRecipientMapper {
    public static final MessageRecipientMapper instance = new MessageRecipientMapper();

    private MessageRecipientMapper() {}

    public static MessageRecipientEntity toMessageRecipientEntity(String messageId, MessageRecipientRemote recipient) {

        String userId = recipient.getUserId();
        // A recipient without a user id fails here with NullPointerException before any other
        // field is read.
        if(userId == null) {
            throw new NullPointerException();
        }

        String name = recipient.getName();
        String nameOrEmpty = name != null ? name : "";
        Boolean flag = recipient.getDelivered();
        boolean delivered = flag != null ? flag.booleanValue() : false;
        DateTimeUtils dateTimeUtils = DateTimeUtils.instance;
        // Dates are in seconds, e.g. 60 becomes 60,000 ms after the epoch in UTC, and a null date
        // stays null.
        DateTime deliveredDate = DateTimeUtils.toDateTime(recipient.getDeliveredDate(), TimeUnit.SECONDS);
        flag = recipient.getRead();
        boolean read = flag != null ? flag.booleanValue() : false;
        dateTimeUtils = DateTimeUtils.instance;
        DateTime readDate = DateTimeUtils.toDateTime(recipient.getReadDate(), TimeUnit.SECONDS);

        return new MessageRecipientEntity(messageId, userId, nameOrEmpty, delivered, deliveredDate, read, readDate);
    }

    /**
     * Straight field copy with no defaults, since the entity already holds them.
     */
    public static MessageRecipient toMessageRecipient(MessageRecipientEntity recipient) {
        return new MessageRecipient(recipient.getMessageId(), recipient.getUserId(), recipient.getName(), recipient.getDelivered(), recipient.getDeliveredDate(), recipient.getRead(), recipient.getReadDate());
    }
}
