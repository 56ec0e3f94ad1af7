/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package io.velsavio.capture.support.marker;

public interface Marker {}
