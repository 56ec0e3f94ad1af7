package io.velsavio.capture.view.deeplink

import android.content.Intent

/**
 * What a link into the app carries. code is the link's last path segment, as in
 * .../password-reset/{code}.
 */
class DeepLinkData(@JvmField val code: String?)

object DeepLinks {

    /**
     * Null when the intent holds no link.
     */
    @JvmStatic
    fun parse(intent: Intent?): DeepLinkData? {
        val uri = intent?.data ?: return null
        return DeepLinkData(uri.lastPathSegment)
    }
}
