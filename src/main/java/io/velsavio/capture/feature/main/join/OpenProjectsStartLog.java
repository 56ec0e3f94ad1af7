/*
 * Stateless zero-argument Kotlin function that supplies the trace message SubscribeStartConsumer
 * logs each time the open-project list is subscribed to.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenProjectsStartLog extends Lambda implements Function0  {

    OpenProjectsStartLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "Get open project starts";
    }

    public static final OpenProjectsStartLog instance = new OpenProjectsStartLog();

}
