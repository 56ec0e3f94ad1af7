/*
 * Declares the Dagger Android injector subcomponent, with its abstract builder, that injects
 * ShareSheetFragment instances.
 */
package io.velsavio.capture.feature.messagedetail;

import dagger.android.AndroidInjector;

import io.velsavio.capture.feature.share.ShareSheetFragment;

public abstract class MessageDetailDialogModule {

  public interface Subcomponent extends AndroidInjector<ShareSheetFragment> {
    abstract class BaseBuilder extends AndroidInjector.Builder<ShareSheetFragment> {
    }
  }
}
