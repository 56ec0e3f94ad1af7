/*
 * Concrete Marker with no state or behaviour of its own.
 */
package io.velsavio.capture.support.marker;

public final class MarkerImpl implements Marker {}
