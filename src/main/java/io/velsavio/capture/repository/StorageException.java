/*
 * Final checked exception under CaptureException; only its no-argument constructor is public to
 * callers.
 */
package io.velsavio.capture.repository;

public final class StorageException extends CaptureException {

  public StorageException() {
    this("");
  }

  private StorageException(String message) {
    super((byte) 0);
  }
}
