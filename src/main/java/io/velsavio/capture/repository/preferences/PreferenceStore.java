/*
 * Contract for persisted user preferences: selected project, notification and mobile-data
 * switches, upload and message timestamps, a first-shot flag and saved emails, plus a clearAll
 * operation. Several setters return the store, so calls on it can be chained.
 */
package io.velsavio.capture.repository.preferences;

public interface PreferenceStore {
    PreferenceStore setSelectedProjectId(String projectId);

    String getSelectedProjectId();

    String getProjectContext();

    PreferenceStore setNotificationsEnabled(boolean enabled);

    boolean isNotificationsEnabled();

    PreferenceStore setMobileDataEnabled(boolean enabled);

    boolean isMobileDataEnabled();

    void setLastModifiedUserUploads(long timestamp);

    boolean hasNoUserUploads();

    PreferenceStore setLastMessageTimestamp(long timestamp);

    long getLastMessageTimestamp();

    boolean isFirstShot();

    PreferenceStore markFirstShotSeen();

    void setLastPasswordRecoveryEmail(String email);

    String getSavedEmail();

    void setLastTwoStepsEmail(String email);

    String getLastTwoStepsEmail();

    void clearAll();
}
