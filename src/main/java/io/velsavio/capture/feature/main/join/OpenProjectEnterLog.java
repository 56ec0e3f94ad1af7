/*
 * Stateless zero-argument Kotlin function that supplies the entry trace message onProjectSelected
 * logs before it shows loading.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenProjectEnterLog extends Lambda implements Function0 {

    OpenProjectEnterLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "--> handleActionClickOpenProject()";
    }

    public static final OpenProjectEnterLog instance = new OpenProjectEnterLog();

}
