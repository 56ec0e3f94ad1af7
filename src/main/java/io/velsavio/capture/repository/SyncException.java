/*
 * Final checked exception under CaptureException whose public entry point is the String
 * constructor.
 */
package io.velsavio.capture.repository;

public final class SyncException extends CaptureException {

  private SyncException() {
    this("");
  }

  public SyncException(String message) {
    super((byte) 0);
  }
}
