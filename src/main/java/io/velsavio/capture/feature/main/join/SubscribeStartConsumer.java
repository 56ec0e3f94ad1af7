/*
 * doOnSubscribe hook for the open-project list in onStart. It only writes a start trace and
 * ignores the disposable it receives.
 */
package io.velsavio.capture.feature.main.join;

import io.reactivex.functions.Consumer;
import io.velsavio.capture.framework.logging.Logger;

final class SubscribeStartConsumer<T> implements Consumer<Object> {

    @Override
    public final void accept(Object s) {

        Logger.trace(OpenProjectsStartLog.instance);
    }

    public static final SubscribeStartConsumer instance = new SubscribeStartConsumer();

}
