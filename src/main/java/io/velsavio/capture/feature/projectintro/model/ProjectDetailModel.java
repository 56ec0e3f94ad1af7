/*
 * Holds, as an immutable value, everything the project intro screen renders;
 * ProjectDetailModelMapper builds it from a Project. The constructor rejects any null argument and
 * stores each one in a public final field. equals, hashCode and toString compare, hash and print
 * all eleven fields in the same declaration order, so two models built from equal inputs count as
 * equal.
 */
package io.velsavio.capture.feature.projectintro.model;

import io.velsavio.capture.model.MediaItem;
import io.velsavio.capture.feature.projectdetail.adapter.ShotDetailModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** representation of all data needed to render the ui for "Project Detail" intro screen. */
public final class ProjectDetailModel {
    /**
     * Every argument is required, and a null throws before any field is set, so a model never
     * exists with a missing value.
     */
    public ProjectDetailModel (String id,
                               String title,
                               String description,
                               String backgroundUrl,
                               String tosUrl,
                               String privacyUrl,
                               List<? extends MediaItem> attachments,
                               List<ShotDetailModel> shots,
                               String partnerName,
                               String contributions,
                               String duration) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(backgroundUrl, "backgroundUrl");
        Intrinsics.checkParameterIsNotNull(tosUrl, "tosUrl");
        Intrinsics.checkParameterIsNotNull(privacyUrl, "privacyUrl");
        Intrinsics.checkParameterIsNotNull(attachments, "attachments");
        Intrinsics.checkParameterIsNotNull(shots, "shots");
        Intrinsics.checkParameterIsNotNull(partnerName, "partnerName");
        Intrinsics.checkParameterIsNotNull(contributions, "contributions");
        Intrinsics.checkParameterIsNotNull(duration, "duration");

        this.id = id;
        this.title = title;
        this.description = description;
        this.backgroundUrl = backgroundUrl;
        this.tosUrl = tosUrl;
        this.privacyUrl = privacyUrl;
        // The unchecked cast only widens the element type for reading; the caller's list is stored
        // as given.
        this.attachments = (List<MediaItem>) attachments;
        this.shots = shots;
        this.partnerName = partnerName;
        this.contributions = contributions;
        this.duration = duration;
    }

    public final String id;

    public final String title;

    /**
     * The mapper fills this from the project's intro text.
     */
    public final String description;

    public final String backgroundUrl;

    public final String tosUrl;

    public final String privacyUrl;

    public final List<MediaItem> attachments;

    public final List<ShotDetailModel> shots;

    public final String partnerName;

    /**
     * Already-localized display text, a plural phrase built from the contributor and contribution
     * counts, not a number.
     */
    public final String contributions;

    /**
     * Already-formatted display text from the duration template, not a raw count of seconds.
     */
    public final String duration;

    /**
     * Returns true at once for the same instance. Otherwise the other object must be a
     * ProjectDetailModel and every field must match by null-safe equals, with the lists compared
     * element by element in order.
     */
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ProjectDetailModel) {
                ProjectDetailModel model = (ProjectDetailModel)other;
                return Intrinsics.areEqual((Object)this.id, (Object)model.id) && Intrinsics.areEqual((Object)this.title, (Object)model.title) && Intrinsics.areEqual((Object)this.description, (Object)model.description) && Intrinsics.areEqual((Object)this.backgroundUrl, (Object)model.backgroundUrl) && Intrinsics.areEqual((Object)this.tosUrl, (Object)model.tosUrl) && Intrinsics.areEqual((Object)this.privacyUrl, (Object)model.privacyUrl) && Intrinsics.areEqual(this.attachments, model.attachments) && Intrinsics.areEqual(this.shots, model.shots) && Intrinsics.areEqual((Object)this.partnerName, (Object)model.partnerName) && Intrinsics.areEqual((Object)this.contributions, (Object)model.contributions) && Intrinsics.areEqual((Object)this.duration, (Object)model.duration);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds the field hashes in declaration order, multiplying the running value by 31 before each
     * next field is added, and int overflow wraps silently. For example, if id hashed to 2 and
     * title to 3, the value before description is added is (2*31+3)*31 = 2015. Null fields count
     * as 0, though the constructor never lets one through.
     */
    public final int hashCode() {
        String idValue = this.id;
        int result = (idValue != null ? idValue.hashCode() : 0) * 31;
        String value = this.title;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.description;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.backgroundUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.tosUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.privacyUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        List list = this.attachments;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.shots;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        value = this.partnerName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.contributions;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.duration;
        return result + (value != null ? value.hashCode() : 0);
    }

    /**
     * Prints every field by name in declaration order; the lists print through their own toString.
     */
    public final String toString() {
        return "ProjectDetailModel(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", backgroundUrl=" + this.backgroundUrl + ", tosUrl=" + this.tosUrl + ", privacyUrl=" + this.privacyUrl + ", attachments=" + this.attachments + ", shots=" + this.shots + ", partnerName=" + this.partnerName + ", contributions=" + this.contributions + ", duration=" + this.duration + ")";
    }
}
