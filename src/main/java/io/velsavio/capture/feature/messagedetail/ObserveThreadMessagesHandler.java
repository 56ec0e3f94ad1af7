/*
 * Handles each list from the thread-message stream. It builds a header model from the first
 * message whose type is "thread", gives it to the view, and then shows the whole list. The
 * header's fallback avatar is a letter drawable made from the uppercased, space-free sender name.
 */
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ObserveThreadMessagesHandler extends Lambda implements Function1 {
    /**
     * Gives access to the view and, through the static accessor, to the private mapper.
     */
    final MessageDetailFragmentPresenterImpl presenter;

    ObserveThreadMessagesHandler(MessageDetailFragmentPresenterImpl messageDetailPresenter2) {
        super(1);
        this.presenter = messageDetailPresenter2;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // A null emission throws here, before any view call.
        Intrinsics.checkParameterIsNotNull(list, "it");
        Logger.log(ObserveThreadMessagesEndLog.INSTANCE);
        MessageDetailFragmentView view = this.presenter.getView();
        SenderInformationModelMapper mapper = MessageDetailFragmentPresenterImpl.getSenderInformationModelMapper(this.presenter);
        // The sender information is taken from the first message of type "thread"
        for (Message message : (List<Message>) list) {
            if (Intrinsics.areEqual((Object) message.messageType, (Object) "thread")) {
                String text = StringUtils.toUpperCaseNoSpaces(message.senderName);
                // The text size is 16 dp converted to pixels with the mapper's context. The colour
                // is keyed on the processed name, not the raw one.
                Drawable drawable = new TextDrawable(text, DensityUtils.dpToPx(16.0f, mapper.context), mapper.colorGenerator.getColor(text));
                // Runs on every emission, so each new list adds another header; it uses the avatar
                // URL, the fallback drawable, the raw sender name and the project id.
                view.addMessage(new MessageItemModel(message.senderAvatarUrl, drawable, message.senderName, message.projectId));
                ((MessageDetailFragmentView) this.presenter.getView()).showMessages(list);
                return Unit.INSTANCE;
            }
        }
        // Reached when the list is empty or holds no "thread" message; neither addMessage nor
        // showMessages runs, and RxJava passes the exception to the error handler set in onStart.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
