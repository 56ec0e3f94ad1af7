/*
 * Final checked exception under CaptureException; callers create it through the public String
 * constructor only.
 */
package io.velsavio.capture.repository;

public final class ValidationException extends CaptureException {

  private ValidationException() {
    this("");
  }

  public ValidationException(String message) {
    super((byte) 0);
  }
}
