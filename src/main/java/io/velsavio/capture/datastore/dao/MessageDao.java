package io.velsavio.capture.datastore.dao;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.velsavio.capture.datastore.aggregate.MessageDetails;
import io.velsavio.capture.datastore.model.MessageAttachmentEntity;
import io.velsavio.capture.datastore.model.MessageEntity;
import io.velsavio.capture.datastore.model.MessageRecipientEntity;

import java.util.List;

/**
 * Abstract class rather than interface, so replaceMessage can carry a body built on the abstract
 * methods.
 */
public abstract class MessageDao {

    public abstract Flowable<List<MessageEntity>> loadMessages(String userId);

    public abstract Flowable<List<MessageEntity>> queryMessages(String userId, String status);


    public abstract Single<List<MessageEntity>> observeMessages(String userId, String status);

    public abstract Flowable<List<MessageDetails>> loadSummaries(String userId, String status);


    public abstract Flowable<List<MessageDetails>> observeSummaries(String userId, String status);

    /**
     * Insert a message together with its recipients and attachments.
     * <p>
     * Use replaceMessage(newProduct, oldProduct) to update a persisted message.
     *
     * @param message
     * @param recipients
     * @param attachments
     */
    public abstract void insertMessage(MessageEntity message, List<MessageRecipientEntity> recipients, List<MessageAttachmentEntity> attachments);

    public abstract void deleteMessage(MessageEntity message);

    /**
     * Deletes the old message and inserts the new one with its recipients and attachments.
     */
    public void replaceMessage(MessageEntity newProduct, MessageEntity oldProduct) {
        // The old row goes first, so the insert never meets it; if the insert then throws, nothing
        // here puts the old message back.
        deleteMessage(oldProduct);
        // Recipients and attachments come from newProduct itself; none are carried over from
        // oldProduct.
        insertMessage(newProduct, newProduct.getRecipients(), newProduct.getAttachments());
    }

    public abstract void clearMessages();

    public abstract int markMessagesRead(List<String> ids);

}
