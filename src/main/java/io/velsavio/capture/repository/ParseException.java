/*
 * Final checked exception under CaptureException, created from outside through its public String
 * constructor.
 */
package io.velsavio.capture.repository;

public final class ParseException extends CaptureException {

  private ParseException() {
    this("");
  }

  public ParseException(String message) {
    super((byte) 0);
  }
}
