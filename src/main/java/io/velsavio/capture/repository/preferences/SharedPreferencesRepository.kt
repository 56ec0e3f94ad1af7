/*
 * Keeps app settings in SharedPreferences behind the PreferenceStore interface. The two email
 * values use fixed keys that all users share. Every other setting goes through userScopedKey, so
 * those calls need a user id in UserSession or they throw. Setters that return the store allow
 * calls to be chained. Reads fall back to true, "" or 0 when nothing was stored.
 */
package io.velsavio.capture.repository.preferences

import android.content.SharedPreferences
import io.velsavio.capture.repository.session.UserSession

class SharedPreferencesRepository(
    private val prefs: SharedPreferences, private val userSession: UserSession
) : PreferenceStore {

    override fun setLastTwoStepsEmail(email: String) {
        prefs.put(PREF_LAST_TWO_STEPS_EMAIL, email)
    }

    override fun getLastTwoStepsEmail(): String {
        // This key is not user-scoped, so the value stays the same when the user changes. Returns
        // "" when unset.
        return prefs.getString(PREF_LAST_TWO_STEPS_EMAIL, "") as String
    }

    override fun getSavedEmail(): String {
        // Reads the key that setLastPasswordRecoveryEmail writes, and returns "" when unset.
        return prefs.getString(PREF_LAST_PASSWORD_RECOVERY_EMAIL, "") as String
    }

    override fun setLastPasswordRecoveryEmail(email: String) {
        prefs.put(PREF_LAST_PASSWORD_RECOVERY_EMAIL, email)
    }

    override fun isFirstShot(): Boolean {
        // Defaults to true, so a user with no stored flag counts as on their first shot until
        // markFirstShotSeen writes false.
        return prefs.getBoolean(userScopedKey(PREF_FIRST_SHOT), true)
    }

    override fun markFirstShotSeen(): PreferenceStore {
        prefs.put(userScopedKey(PREF_FIRST_SHOT), false)
        return this
    }

    override fun isMobileDataEnabled(): Boolean {
        return prefs.getBoolean(userScopedKey(PREF_ENABLE_MOBILE_DATA), true)
    }

    override fun setMobileDataEnabled(enabled: Boolean): PreferenceStore {
        prefs.put(userScopedKey(PREF_ENABLE_MOBILE_DATA), enabled)
        return this
    }

    override fun isNotificationsEnabled(): Boolean {
        return prefs.getBoolean(userScopedKey(PREF_ENABLE_NOTIFICATIONS), true)
    }

    override fun setNotificationsEnabled(enabled: Boolean): PreferenceStore {
        prefs.put(userScopedKey(PREF_ENABLE_NOTIFICATIONS), enabled)
        return this
    }

    override fun getSelectedProjectId(): String {
        // The project id is stored under the feed filter key. Returns "" when this user has none
        // stored.
        return prefs.getString(userScopedKey(PREF_SELECTED_FEED_FILTER), "") as String
    }

    // The analytics project context is the project selected in the feed.
    override fun getProjectContext(): String = getSelectedProjectId()

    override fun setSelectedProjectId(filterId: String): PreferenceStore {
        prefs.put(userScopedKey(PREF_SELECTED_FEED_FILTER), filterId)
        return this
    }

    override fun getLastMessageTimestamp(): Long {
        // Returns 0 when this user has no stored timestamp.
        return prefs.getLong(userScopedKey(PREF_LAST_MESSAGE_TIMESTAMP), 0)
    }

    override fun setLastMessageTimestamp(timestamp: Long): PreferenceStore {
        prefs.put(userScopedKey(PREF_LAST_MESSAGE_TIMESTAMP), timestamp)
        return this
    }

    override fun clearAll() {
        // Removes every key in the file: both email keys and the scoped entries of all users, not
        // only the current user's.
        prefs.edit().clear().apply()
    }

    override fun hasNoUserUploads(): Boolean {
        // True both when no value was stored and when 0 was stored.
        return prefs.getLong(userScopedKey(PREF_LAST_MODIFIED_USER_UPLOADS), 0) == 0L
    }

    override fun setLastModifiedUserUploads(timestamp: Long) {
        prefs.put(userScopedKey(PREF_LAST_MODIFIED_USER_UPLOADS), timestamp)
    }

    // Prefixes the key with the current user's id so settings are kept per user.
    private fun userScopedKey(key: String): String {
        // Example: userId 42 and key first_shot give the key "42:first_shot".
        val userId = userSession.userId
        // Any scoped read or write with no user id fails here with IllegalStateException instead
        // of using an unscoped key.
        if (userSession.userId == null) throw IllegalStateException("userId cannot be null")
        return "$userId:$key"
    }

    companion object {
        private const val PREF_LAST_TWO_STEPS_EMAIL = "pref_last_two_steps_email"
        private const val PREF_LAST_PASSWORD_RECOVERY_EMAIL = "pref_last_password_recovery_email"
        private const val PREF_FIRST_SHOT = "first_shot"
        private const val PREF_ENABLE_MOBILE_DATA = "enable_mobile_data"
        private const val PREF_ENABLE_NOTIFICATIONS = "enable_notifications"
        private const val PREF_SELECTED_FEED_FILTER = "selected_feed_filter"
        private const val PREF_LAST_MESSAGE_TIMESTAMP = "last_message_timestamp"
        private const val PREF_LAST_MODIFIED_USER_UPLOADS = "pref_last_modified_user_uploads"
    }

}
