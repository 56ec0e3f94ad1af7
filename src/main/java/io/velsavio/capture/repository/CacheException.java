/*
 * Final checked exception under CaptureException; only the String-taking constructor can be called
 * from outside.
 */
package io.velsavio.capture.repository;

public final class CacheException extends CaptureException {

  private CacheException() {
    this("");
  }

  public CacheException(String message) {
    super((byte) 0);
  }
}
