/*
 * Declares an unchecked exception with no fields or message of its own.
 */
package io.velsavio.capture.repository.location;

public class LocationUnavailableException extends RuntimeException { }
