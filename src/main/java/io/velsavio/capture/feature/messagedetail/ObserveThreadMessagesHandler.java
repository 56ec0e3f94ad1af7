package io.velsavio.capture.feature.messagedetail;

import android.graphics.drawable.Drawable;

import io.velsavio.capture.model.Message;
import io.velsavio.capture.feature.messagedetail.adapter.MessageItemModel;
import io.velsavio.capture.feature.messagedetail.adapter.SenderInformationModelMapper;
import io.velsavio.capture.framework.logging.Logger;
import io.velsavio.capture.framework.text.DensityUtils;
import io.velsavio.capture.framework.text.StringUtils;
import io.velsavio.capture.view.TextDrawable;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.f.a.b_2;
import kotlin.f.b.i;
import kotlin.f.b.j;
import kotlin.p;

/**
 * Handles each emitted message list. It builds the sender header from the first message of type
 * "thread", then shows the whole list.
 */
final class ObserveThreadMessagesHandler extends j implements b_2 {
    final MessageDetailPresenter2 presenter;

    ObserveThreadMessagesHandler(MessageDetailPresenter2 messageDetailPresenter2) {
        super(1);
        this.presenter = messageDetailPresenter2;
    }

    @Override
    public final Object a(Object obj) {
        List list = (List) obj;
        i.b(list, "it");
        Logger.log(ObserveThreadMessagesEndLog.INSTANCE);
        MessageDetailView2 view = this.presenter.getView();
        SenderInformationModelMapper mapper = MessageDetailPresenter2.getSenderInformationModelMapper(this.presenter);
        // The sender information is taken from the first message of type "thread"
        for (Message message : (List<Message>) list) {
            if (i.a((Object) message.messageType, (Object) "thread")) {
                String text = StringUtils.toUpperCaseNoSpaces(message.senderName);
                // The avatar text is the sender name uppercased without spaces, drawn at 16 dp
                // converted to pixels.
                Drawable drawable = new TextDrawable(text, DensityUtils.dpToPx(16.0f, mapper.context), mapper.colorGenerator.getColor(text));
                view.addMessage(new MessageItemModel(message.senderAvatarUrl, drawable, message.senderName, message.projectId));
                ((MessageDetailView2) this.presenter.getView()).showMessages(list);
                // The method returns after the first match, so later "thread" messages never add
                // another header.
                return p.a;
            }
        }
        // An empty list, or one with no "thread" message, ends here, and showMessages is not
        // called.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
