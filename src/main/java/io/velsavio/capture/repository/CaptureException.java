package io.velsavio.capture.repository;

/**
 * Extends Throwable directly, so it is checked and catch (Exception) blocks miss it.
 */
public abstract class CaptureException extends Throwable {

  private CaptureException() {
    super();
  }

  // Lets the subclasses reach the private constructor.
  public CaptureException(byte marker) {
    this();
  }
}
