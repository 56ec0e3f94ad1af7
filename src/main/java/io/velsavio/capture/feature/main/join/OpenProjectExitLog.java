/*
 * Stateless zero-argument Kotlin function that supplies the trace message IntroDisplayedConsumer
 * logs after a selected project loads successfully.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenProjectExitLog extends Lambda implements Function0  {

    OpenProjectExitLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "<-- handleActionClickOpenProject()";
    }

    public static final OpenProjectExitLog instance = new OpenProjectExitLog();

}
