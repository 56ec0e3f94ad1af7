/*
 * Holds a user's profile with an optional creation date, a replaceable access token and an
 * optional list of project memberships.
 */
package io.velsavio.capture.datastore.model

import org.joda.time.DateTime

/**
 * accessToken and userProjects are var yet still count in equals and hashCode, so changing them
 * changes the hash.
 */
data class UserEntity(val id: String,
                      val email: String,
                      val name: String,
                      val avatarUrl: String,
                      val twitterHandle: String,
                      val instagramHandle: String,
                      val creationDate: DateTime? = null,
                      var accessToken: String?,
                      var userProjects: List<UserProjectEntity>? = null) {
    /**
     * Lets callers omit accessToken, which has no default in the primary constructor. Both it and
     * userProjects become null.
     */
    constructor(id: String,
                email: String,
                name: String,
                avatarUrl: String,
                twitterHandle: String,
                instagramHandle: String,
                creationDate: DateTime?) : this(id, email, name, avatarUrl, twitterHandle, instagramHandle, creationDate, null, null)
}
