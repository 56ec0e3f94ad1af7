package io.velsavio.capture.service.uploadmanager.metadata;

import io.velsavio.capture.model.UploadFileInfo;

/**
 * Resolves a media path to its file info
 */
public interface Resolver {
    /**
     * Receives a media path and returns the UploadFileInfo used for upload metadata.
     */
    UploadFileInfo resolve(String mediaPath);
}
