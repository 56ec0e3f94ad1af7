/*
 * Supplies the text that is logged when the edit-account screen opens; showEditUserAccount passes
 * this shared INSTANCE to Logger.log as a function.
 */
package io.velsavio.capture.feature.setting.general;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowEditAccountLabel extends Lambda implements Function0 {
    public static final ShowEditAccountLabel INSTANCE = new ShowEditAccountLabel();

    @Override
    public final Object invoke() {
        return "showEditUserAccount()";
    }

    ShowEditAccountLabel() {
        super(0);
    }
}
