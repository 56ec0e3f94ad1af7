/*
 * Stateless zero-argument Kotlin function that supplies the trace message onStart writes when the
 * open-project list arrives. One shared instance is used.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GotProjectsLog extends Lambda implements Function0  {

    GotProjectsLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "Got the projects";
    }

    public static final GotProjectsLog instance = new GotProjectsLog();

}
