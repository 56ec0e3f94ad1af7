/*
 * Stateless zero-argument Kotlin function that supplies the trace message ProjectCodeJoinConsumer
 * logs when a code lookup succeeds.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VerifyJoinExitLog extends Lambda implements Function0 {

    VerifyJoinExitLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "<-- verifyUserCanJoinTheProject()";
    }

    public static final VerifyJoinExitLog instance = new VerifyJoinExitLog();

}
