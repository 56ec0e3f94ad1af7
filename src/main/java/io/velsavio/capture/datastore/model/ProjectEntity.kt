/*
 * Describes a project with its branding, legal links, media type, contributor and contribution
 * counts and feed flags. The attachment and shot item lists are mutable and nullable, so the
 * secondary constructor can build a project from its own fields with both lists null, and the
 * lists can be assigned afterwards.
 */
package io.velsavio.capture.datastore.model

/**
 * Only attachments and shotItems are var; because they are in the primary constructor, the
 * generated equals, hashCode, toString and copy include them, so assigning a list later changes
 * this instance's equality and hash.
 */
data class ProjectEntity(val id: String,
                         val title: String,
                         val subtitle: String,
                         val brandName: String,
                         val partnerName: String,
                         val termsUrl: String,
                         val privacyUrl: String,
                         val logoUrl: String,
                         val backgroundUrl: String,
                         val mediaType: String,
                         val contributors: Int,
                         val contributions: Int,
                         val duration: Long,
                         val feedEnabled: Boolean,
                         val feedLive: Boolean,
                         val introAccountName: String,
                         val introText: String,
                         var attachments: List<ProjectAttachmentEntity>?,
                         var shotItems: List<ProjectShotItemEntity>?) {

    // Creates a project without attachments and shot items; they are set later
    constructor(id: String,
                title: String,
                subtitle: String,
                brandName: String,
                partnerName: String,
                termsUrl: String,
                privacyUrl: String,
                logoUrl: String,
                backgroundUrl: String,
                mediaType: String,
                contributors: Int,
                contributions: Int,
                duration: Long,
                feedEnabled: Boolean,
                feedLive: Boolean,
                introAccountName: String,
                introText: String) : this(id, title, subtitle, brandName, partnerName, termsUrl, privacyUrl,
            logoUrl, backgroundUrl, mediaType, contributors, contributions, duration, feedEnabled, feedLive,
            introAccountName, introText, null, null)
}
