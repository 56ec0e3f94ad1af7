/*
 * Unchecked exception with no fields and only the implicit no-argument constructor.
 */
package io.velsavio.capture.repository.authentication;

public class NoAccountException extends RuntimeException {
}
