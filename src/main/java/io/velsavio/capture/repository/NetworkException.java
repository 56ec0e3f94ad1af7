/*
 * Final checked exception under CaptureException; outside code can only use the no-argument
 * constructor.
 */
package io.velsavio.capture.repository;

public final class NetworkException extends CaptureException {

  public NetworkException() {
    this("");
  }

  private NetworkException(String message) {
    super((byte) 0);
  }
}
