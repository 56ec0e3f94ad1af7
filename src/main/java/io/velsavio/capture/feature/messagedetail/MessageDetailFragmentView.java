/*
 * Contract that the presenter drives: send requests come out as a string stream, and message
 * lists, the sender header and progress go in.
 */
package io.velsavio.capture.feature.messagedetail;

import io.reactivex.Observable;

import io.velsavio.capture.model.Message;
import io.velsavio.capture.feature.base.FeatureView;
import io.velsavio.capture.feature.messagedetail.adapter.MessageItemModel;

import java.util.List;

public interface MessageDetailFragmentView extends FeatureView<MessageDetailFragmentPresenter> {
    void showMessages(List<Message> list);

    void addMessage(MessageItemModel messageItemModel);

    /**
     * Each emitted string is one send request, and handleSendAction ignores an empty one.
     */
    Observable<String> getSendActions();

    void showProgress();
}
