/*
 * Unchecked exception that passes an optional message straight to RuntimeException.
 */
package io.velsavio.capture.repository.authentication;

public class AuthenticationRequiredException extends RuntimeException {

  public AuthenticationRequiredException() {
    super();
  }

  public AuthenticationRequiredException(String message) {
    super(message);
  }
}
