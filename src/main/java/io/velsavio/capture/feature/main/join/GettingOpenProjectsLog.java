/*
 * Stateless zero-argument Kotlin function that supplies the message onStart logs with the error
 * when loading the open projects fails.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GettingOpenProjectsLog extends Lambda implements Function0 {

    GettingOpenProjectsLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "Getting open projects";
    }

    public static final GettingOpenProjectsLog instance = new GettingOpenProjectsLog();

}
