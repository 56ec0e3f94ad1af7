/*
 * Turns each string emitted by the view's send actions into a call to the presenter's static
 * handleSendAction.
 */
package io.velsavio.capture.feature.messagedetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SendActionHandler extends Lambda implements Function1 {
    /**
     * The presenter this handler was created for; onStart makes a new handler on each call.
     */
    final MessageDetailFragmentPresenterImpl presenter;

    SendActionHandler(MessageDetailFragmentPresenterImpl messageDetailPresenter2) {
        super(1);
        this.presenter = messageDetailPresenter2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null emission fails here, before it reaches handleSendAction.
        Intrinsics.checkParameterIsNotNull(str, "it");
        MessageDetailFragmentPresenterImpl.handleSendAction(this.presenter, str);
        return Unit.INSTANCE;
    }
}
