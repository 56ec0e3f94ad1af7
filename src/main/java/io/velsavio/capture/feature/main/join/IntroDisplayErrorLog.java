/*
 * Stateless zero-argument Kotlin function that supplies the message IntroDisplayErrorConsumer
 * passes to Logger.error. The arity 0 goes to the Lambda base constructor.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntroDisplayErrorLog extends Lambda implements Function0  {

    IntroDisplayErrorLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "<-- handleActionClickOpenProject()";
    }

    public static final IntroDisplayErrorLog instance = new IntroDisplayErrorLog();

}
