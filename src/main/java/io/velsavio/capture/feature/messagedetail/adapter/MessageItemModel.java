package io.velsavio.capture.feature.messagedetail.adapter;

import android.graphics.drawable.Drawable;

/**
 * The header of a message thread: the sender's avatar (with an initials placeholder), the
 * sender's name and the project the thread belongs to.
 */
public final class MessageItemModel {
    public final String avatarUrl;
    public final Drawable avatarPlaceholder;
    public final String senderName;
    public final String projectTitle;

    public MessageItemModel(String avatarUrl, Drawable avatarPlaceholder, String senderName, String projectTitle) {
        this.avatarUrl = avatarUrl;
        this.avatarPlaceholder = avatarPlaceholder;
        this.senderName = senderName;
        this.projectTitle = projectTitle;
    }
}
