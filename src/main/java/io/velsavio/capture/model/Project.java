/*
 * Immutable value holder for one project: text and link fields, two counters, a duration, two feed
 * flags, and two nested lists of ProjectAttachment and ProjectShotItem values. The constructor
 * rejects null for every reference argument through Kotlin's Intrinsics checks before assigning
 * anything, so a built instance has no null fields. equals, hashCode and toString each cover all
 * nineteen fields in declaration order, private ones included. The two list fields defer to the
 * element classes' own equals and hashCode, so two projects match only when their nested items
 * match one by one, in the same order.
 */
package io.velsavio.capture.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Project {
    public final String id;

    public final String title;

    public final String subtitle;

    private final String brandName;

    public final String partnerName;

    public final String termsUrl;

    public final String privacyUrl;

    private final String logoUrl;

    public final String backgroundUrl;

    private final String mediaType;

    public final int contributors;

    public final int contributions;

    /**
     * A long; hashCode folds its high and low 32 bits together rather than dropping either half.
     */
    public final long duration;

    public final boolean feedEnabled;

    private final boolean feedLive;

    public final String introAccountName;

    public final String introText;

    /**
     * The list reference is stored as given, not copied, so changes the caller makes through it
     * later alter this project's equals and hashCode results.
     */
    public final List<ProjectAttachment> introAttachments;

    public final List<ProjectShotItem> shotItems;

    /**
     * Each reference argument is checked before any field is set, so a null throws from Intrinsics
     * naming that parameter and no half-built object results. The five primitives are taken as
     * they are, including zero or negative counts and durations.
     */
    public Project(String id, String title, String subtitle, String brandName, String partnerName, String termsUrl, String privacyUrl, String logoUrl, String backgroundUrl, String mediaType, int contributors, int contributions, long duration, boolean feedEnabled, boolean feedLive, String introAccountName, String introText, List<ProjectAttachment> introAttachments, List<ProjectShotItem> shotItems) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(brandName, "brandName");
        Intrinsics.checkParameterIsNotNull(partnerName, "partnerName");
        Intrinsics.checkParameterIsNotNull(termsUrl, "termsUrl");
        Intrinsics.checkParameterIsNotNull(privacyUrl, "privacyUrl");
        Intrinsics.checkParameterIsNotNull(logoUrl, "logoUrl");
        Intrinsics.checkParameterIsNotNull(backgroundUrl, "backgroundUrl");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        Intrinsics.checkParameterIsNotNull(introAccountName, "introAccountName");
        Intrinsics.checkParameterIsNotNull(introText, "introText");
        Intrinsics.checkParameterIsNotNull(introAttachments, "introAttachments");
        Intrinsics.checkParameterIsNotNull(shotItems, "shotItems");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.brandName = brandName;
        this.partnerName = partnerName;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.logoUrl = logoUrl;
        this.backgroundUrl = backgroundUrl;
        this.mediaType = mediaType;
        this.contributors = contributors;
        this.contributions = contributions;
        this.duration = duration;
        this.feedEnabled = feedEnabled;
        this.feedLive = feedLive;
        this.introAccountName = introAccountName;
        this.introText = introText;
        this.introAttachments = introAttachments;
        this.shotItems = shotItems;
    }

    /**
     * Identity returns true at once, and a non-Project, null included, returns false. Otherwise
     * eitherEquals carries the running result through the field tests in declaration order. Each
     * later test begins with "eitherEquals &&", so once one field differs, every later test stays
     * false.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Project) {
                Project other2 = (Project) other;
                boolean eitherEquals;
                // Intrinsics.areEqual tolerates null: two nulls match, one null does not, and
                // otherwise it calls equals on the first value.
                if (Intrinsics.areEqual(this.id, other2.id)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.title, other2.title)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.subtitle, other2.subtitle)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.brandName, other2.brandName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.partnerName, other2.partnerName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.termsUrl, other2.termsUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.privacyUrl, other2.privacyUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.logoUrl, other2.logoUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.backgroundUrl, other2.backgroundUrl)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.mediaType, other2.mediaType)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                // Primitive fields compare with ==, so the counts, duration and flags must match
                // exactly.
                if (eitherEquals && this.contributors == other2.contributors) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.contributions == other2.contributions) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.duration == other2.duration) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.feedEnabled == other2.feedEnabled) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && this.feedLive == other2.feedLive) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.introAccountName, other2.introAccountName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.introText, other2.introText)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                // List equality is order-sensitive and calls ProjectAttachment.equals on each
                // pair, so the same attachments in another order make the projects unequal.
                if (eitherEquals && Intrinsics.areEqual(this.introAttachments, other2.introAttachments)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                // The last field is folded into the return: the result is false when any earlier
                // field differed or when shotItems differs.
                if (!eitherEquals || !Intrinsics.areEqual(this.shotItems, other2.shotItems)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses a 31-multiplier polynomial over the fields, in the same order equals checks them. Each
     * step adds the next field's hash to the running total and multiplies by 31, and int overflow
     * wraps silently. Equal projects therefore get equal hashes. A field added to equals must be
     * added here in the matching position.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        // i holds feedLive's contribution, 1 or 0. i2 holds shotItems' hash and stays 0 if that
        // list is null.
        int i = 1;
        int hashCode2;
        String str = this.id;
        int i2 = 0;
        int hashCode3;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // hashCode and hashCode3 take turns below as the running total and the current field's
        // hash; swapping the names does not change the result.
        hashCode *= 31;
        str = this.title;
        if (str != null) {
            hashCode3 = str.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode = (hashCode + hashCode3) * 31;
        str = this.subtitle;
        if (str != null) {
            hashCode3 = str.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode + hashCode3) * 31;
        str = this.brandName;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode3 + hashCode) * 31;
        str = this.partnerName;
        if (str != null) {
            hashCode3 = str.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode + hashCode3) * 31;
        str = this.termsUrl;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode3 + hashCode) * 31;
        str = this.privacyUrl;
        if (str != null) {
            hashCode3 = str.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode + hashCode3) * 31;
        str = this.logoUrl;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (hashCode3 + hashCode) * 31;
        str = this.backgroundUrl;
        if (str != null) {
            hashCode3 = str.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode + hashCode3) * 31;
        str = this.mediaType;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        // Folds in contributors, contributions, duration and feedEnabled, each preceded by a
        // multiply by 31. duration is reduced to 32 bits by xoring its high half into its low
        // half. For example, 5000 stays 5000, while 4294967297 (2^32 + 1) gives 4294967296, which
        // casts to int 0.
        hashCode = ((((((((((hashCode3 + hashCode) * 31) + this.contributors) * 31) + this.contributions) * 31) + ((int) (this.duration ^ (this.duration >>> 32)))) * 31) + (this.feedEnabled ? 1 : 0)) * 31);
        // feedLive adds 1 when true and 0 when false, the same encoding used for feedEnabled
        // above.
        if (!this.feedLive) {
            i = 0;
        }
        hashCode = ((hashCode + i) * 31);
        String str2 = this.introAccountName;
        if (str2 != null) {
            hashCode2 = str2.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode + hashCode2) * 31;
        str2 = this.introText;
        if (str2 != null) {
            hashCode3 = str2.hashCode();
        } else {
            hashCode3 = 0;
        }
        hashCode3 = (hashCode2 + hashCode3) * 31;
        // List.hashCode combines its element hashes in order, so this term depends on
        // ProjectAttachment.hashCode.
        List list = this.introAttachments;
        if (list != null) {
            hashCode2 = list.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 = (hashCode3 + hashCode2) * 31;
        list = this.shotItems;
        if (list != null) {
            i2 = list.hashCode();
        }
        // shotItems is added last with no multiply after it; only the earlier terms are scaled by
        // 31.
        return hashCode2 + i2;
    }

    /**
     * Prints every field, private ones included, in declaration order; nested lists print through
     * their elements' toString.
     */
    @Override
    public final String toString() {
        return "Project(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", brandName=" + this.brandName + ", partnerName=" + this.partnerName + ", termsUrl=" + this.termsUrl + ", privacyUrl=" + this.privacyUrl + ", logoUrl=" + this.logoUrl + ", backgroundUrl=" + this.backgroundUrl + ", mediaType=" + this.mediaType + ", contributors=" + this.contributors + ", contributions=" + this.contributions + ", duration=" + this.duration + ", feedEnabled=" + this.feedEnabled + ", feedLive=" + this.feedLive + ", introAccountName=" + this.introAccountName + ", introText=" + this.introText + ", introAttachments=" + this.introAttachments + ", shotItems=" + this.shotItems + ")";
    }
}
