/*
 * Wraps the user upload list found under the JSON key uploads.
 */
package io.velsavio.capture.network.model

import com.google.gson.annotations.SerializedName

data class UserUploadContainerRemote(
    @SerializedName("uploads")
    var uploads: UserUploadItemRemoteList?
)
