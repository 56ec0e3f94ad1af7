/*
 * Receives string key/value pairs, one put call per pair.
 */
package io.velsavio.capture.common;

public interface KeyValueSink {

    void put(String key, String value);
}
