/*
 * Immutable pair of a parent id and a body, both required to be non-null, with value equality over
 * the two fields.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class MessageResponse {

    public final String parentId;

    public final String body;

    public MessageResponse(String parentId, String body) {
        Intrinsics.checkParameterIsNotNull(parentId, "parentId");
        Intrinsics.checkParameterIsNotNull(body, "body");
        this.parentId = parentId;
        this.body = body;
    }

    @Override
    public final boolean equals(Object others) {
        if (this != others) {
            if (others instanceof MessageResponse) {
                MessageResponse other = (MessageResponse) others;
                // Both fields must match by equals; otherwise, or for a non-MessageResponse, the
                // result is false.
                if (Intrinsics.areEqual((Object) this.parentId, (Object) other.parentId) && Intrinsics.areEqual((Object) this.body, (Object) other.body)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        String text = this.parentId;
        // The hash is hash(parentId) * 31 + hash(body); for parentId "a" and body "b" that is
        // 97*31 + 98 = 3105.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.body;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MessageResponse(parentId=" + this.parentId + ", body=" + this.body + ")";
    }
}
