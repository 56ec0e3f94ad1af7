package io.velsavio.capture.feature.messagedetail;

import kotlin.f.a.b_2;
import kotlin.f.b.i;
import kotlin.f.b.j;
import kotlin.p;

/**
 * Forwards each text emitted by the view's send actions to handleSendAction. Empty text is dropped
 * there, not here.
 */
final class SendActionHandler extends j implements b_2 {
    final MessageDetailPresenter2 presenter;

    SendActionHandler(MessageDetailPresenter2 messageDetailPresenter2) {
        super(1);
        this.presenter = messageDetailPresenter2;
    }

    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        i.b(str, "it");
        MessageDetailPresenter2.handleSendAction(this.presenter, str);
        return p.a;
    }
}
