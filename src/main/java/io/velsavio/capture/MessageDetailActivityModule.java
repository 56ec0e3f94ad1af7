/*
 * Declares the dagger-android injector type for MessageDetailActivity and an abstract builder
 * inheriting everything from AndroidInjector.Builder.
 */
package io.velsavio.capture;

import dagger.android.AndroidInjector;
import io.velsavio.capture.feature.messagedetail.MessageDetailActivity;

public abstract class MessageDetailActivityModule {
    public interface Subcomponent extends AndroidInjector<MessageDetailActivity> {
        abstract class Builder extends AndroidInjector.Builder<MessageDetailActivity> {}
    }
}
