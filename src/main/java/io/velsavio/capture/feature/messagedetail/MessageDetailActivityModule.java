/*
 * Declares the Dagger Android injector subcomponent, with its builder, that injects
 * MessageDetailFragment instances.
 */
package io.velsavio.capture.feature.messagedetail;

import dagger.android.AndroidInjector;

public abstract class MessageDetailActivityModule {
  public interface Subcomponent extends AndroidInjector<MessageDetailFragment> {
    abstract class BaseBuilder extends AndroidInjector.Builder<MessageDetailFragment> {
    }
  }
}
