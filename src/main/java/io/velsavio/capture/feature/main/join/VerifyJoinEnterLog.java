/*
 * Stateless zero-argument Kotlin function that supplies the entry trace message
 * verifyUserCanJoinTheProject logs before it checks the code.
 */
package io.velsavio.capture.feature.main.join;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VerifyJoinEnterLog extends Lambda implements Function0 {

    VerifyJoinEnterLog() {
        super(0);
    }

    @Override
    public Object invoke() {

        return "--> verifyUserCanJoinTheProject()";
    }

    public static final VerifyJoinEnterLog instance = new VerifyJoinEnterLog();

}
