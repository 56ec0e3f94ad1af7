/*
 * Device registration payload whose constructor takes only the push token. The other fields are
 * filled in when an instance is created.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName
import io.velsavio.capture.framework.android.AndroidHelper

data class DeviceRemote(
    @SerializedName("push_token") val pushToken: String?
) {
    /**
     * These properties sit outside the primary constructor, so equals, hashCode and copy ignore
     * them. The app id always comes from the same fixed literal.
     */
    @SerializedName("platform") val platform: String = "android"
    @SerializedName("app_id") val appId: String = DeviceRemoteKt.normalizeAppId("com.example.app")
    @SerializedName("device_model") val model: String = AndroidHelper.getDeviceModel()
    @SerializedName("os_version") val osVersion: String = AndroidHelper.getOsVersion()
}
