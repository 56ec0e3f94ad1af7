/*
 * Receives upload progress: the byte position reached and the range's end offset.
 */
package io.velsavio.capture.network.body;

public interface ProgressListener {
    void onProgress(long progress, long total);
}
