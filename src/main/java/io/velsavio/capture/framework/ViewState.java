/*
 * Parcelable marker so view state can be stored in a Bundle.
 */
package io.velsavio.capture.framework;

import android.os.Parcelable;

public interface ViewState extends Parcelable {
}
