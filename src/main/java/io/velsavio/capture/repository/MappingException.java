/*
 * Final checked exception under CaptureException; outside code must use the String-taking
 * constructor.
 */
package io.velsavio.capture.repository;

public final class MappingException extends CaptureException {

  private MappingException() {
    this("");
  }

  public MappingException(String message) {
    super((byte) 0);
  }
}
