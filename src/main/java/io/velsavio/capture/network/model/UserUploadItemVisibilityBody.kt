/*
 * Wraps one action string, which Gson writes under the JSON key action.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class UserUploadItemVisibilityBody(@SerializedName("action") var action: String)
