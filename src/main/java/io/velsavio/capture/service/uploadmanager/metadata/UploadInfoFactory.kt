/*
 * Builds an UploadFileInfo from a URI string: the URI, file name, size and a MIME type found from
 * the extension, falling back to m3u8's type and then to application/octet-stream.
 */
package io.velsavio.capture.service.uploadmanager.metadata

import android.net.Uri
import android.webkit.MimeTypeMap
import io.velsavio.capture.model.UploadFileInfo
import java.io.File

class UploadInfoFactory : Resolver {

    @Suppress("NAME_SHADOWING")
    override fun resolve(uri: String): UploadFileInfo {

        val uri = Uri.parse(uri)
        // A URI without a path throws here.
        val file = File(uri.path!!)

        // With no dot in the path, lastIndexOf gives -1, so the whole lowercased path is used as
        // the extension.
        return UploadFileInfo(
            uri.toString(),
            file.name,
            file.length(),
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.path.substring(file.path.lastIndexOf('.') + 1).toLowerCase())
                ?: when (file.path.substring(file.path.lastIndexOf('.') + 1).toLowerCase()) {
                    "m3u8" -> "application/x-mpegurl"
                    else -> null
                }
                ?: "application/octet-stream"
        )
    }
}
