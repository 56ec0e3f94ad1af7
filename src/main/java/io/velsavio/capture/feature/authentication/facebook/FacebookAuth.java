/*
 * Empty class that declares no fields or methods of its own.
 */
package io.velsavio.capture.feature.authentication.facebook;

public final class FacebookAuth {
}
