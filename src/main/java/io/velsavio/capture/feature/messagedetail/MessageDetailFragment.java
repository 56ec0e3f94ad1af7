/*
 * Shows one message thread. When its view is created it asks the presenter to load the thread
 * whose id came in the fragment arguments. The presenter then sends back the message list through
 * showMessages and the sender header through addMessage. Sending is exposed as an Observable that
 * emits the current input text on each click of the send button, and showProgress clears that
 * input. Views are read through ViewProperty delegates indexed by delegatedProperties.
 */
package io.velsavio.capture.feature.messagedetail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.velsavio.capture.mapping.MediaMapper;
import io.velsavio.capture.model.Message;
import io.velsavio.capture.feature.base.ToolbarFragment;
import io.velsavio.capture.feature.messagedetail.adapter.AttachmentHost;
import io.velsavio.capture.feature.messagedetail.adapter.MessagesAdapter;
import io.velsavio.capture.feature.messagedetail.adapter.MessageItemModel;
import io.velsavio.capture.framework.decoration.SpacingItemDecoration;
import io.velsavio.capture.view.util.ImageLoader;
import io.velsavio.capture.view.extensions.ViewProperty;
import io.velsavio.capture.view.util.ViewUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MessageDetailFragment extends ToolbarFragment<MessageDetailFragmentPresenter>
    implements AttachmentHost, MessageDetailFragmentView {

  /**
   * Indices matter: 0 is the list, 1 the sender image, 2 the sender name, 3 the project title, 4
   * the send button, 5 the input text and 6 the thread id, and each getValue call below picks its
   * entry by position.
   */
  static final KProperty[] delegatedProperties = {
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "messageList",
          "getMessageList()Landroid/support/v7/widget/RecyclerView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "senderImage",
          "getSenderImage()Landroid/widget/ImageView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "senderName",
          "getSenderName()Landroid/widget/TextView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "projectTitle",
          "getProjectTitle()Landroid/widget/TextView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "sendAction",
          "getSendAction()Landroid/widget/ImageButton;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "message",
          "getMessage()Landroid/widget/TextView;")),
      (KProperty) Reflection.property1(new PropertyReference1Impl(
          Reflection.getOrCreateKotlinClass(MessageDetailFragment.class), "threadId",
          "getThreadId()Ljava/lang/String;"))};

  public static final Companion Companion = new Companion((byte) 0);

  /**
   * Argument key; it matches the key MessageDetailActivity uses for both the intent extra and the
   * arguments bundle.
   */
  private static final String THREAD_ID_KEY = "io.velsavio.extra.threadId";

  /**
   * Injected field handed to the messages adapter, so it has to be set before onViewCreated runs.
   */
  @Inject
  public MediaMapper mediaItemMapper;

  private MessagesAdapter messagesAdapter;

  private HashMap viewCache;

  private final ViewProperty messageListDelegate =
      ViewUtils.bindView(this, R.id.velsavio_recyclerview);
  private final ViewProperty senderImageDelegate = ViewUtils.bindView(this, R.id.velsavio_image);
  private final ViewProperty senderNameDelegate =
      ViewUtils.bindView(this, R.id.velsavio_navigation_toolbar_title);
  private final ViewProperty projectTitleDelegate =
      ViewUtils.bindView(this, R.id.velsavio_navigation_toolbar_subtitle);
  private final ViewProperty sendActionDelegate =
      ViewUtils.bindView(this, R.id.velsavio_action_send);
  private final ViewProperty messageDelegate = ViewUtils.bindView(this, R.id.velsavio_input_text);
  /**
   * Reads the thread id from the arguments on first use, which happens in onViewCreated after the
   * arguments have been attached.
   */
  private final Lazy threadIdLazy;

  public MessageDetailFragment() {
    threadIdLazy = LazyKt.lazy(new Function0<String>() {
      @Override
      public String invoke() {
        Bundle arguments = getArguments();
        // getString returns null when the key is absent, and that null is passed on to loadThread.
        return arguments.getString(THREAD_ID_KEY);
      }
    });
  }

  /**
   * Supplies the child fragment manager to AttachmentHost callers, so fragments they show belong
   * to this fragment.
   */
  @Override
  public final FragmentManager provideFragmentManager() {
    return getChildFragmentManager();
  }

  @Override
  public final Context provideContext() {
    // Fragment.requireContext throws IllegalStateException if the fragment is not attached.
    return requireContext();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupNavigation();
    // Loading starts here; showMessages relies on messagesAdapter, which is assigned a few lines
    // below.
    getPresenter().loadThread((String) threadIdLazy.getValue());
    MessagesAdapter adapter = new MessagesAdapter(mediaItemMapper, this);
    // keeps the newest message in view
    adapter.scrollCallback = new Function0<Unit>() {
      @Override
      public Unit invoke() {
        // Reads the messagesAdapter field, which is assigned by the time the callback runs; with 3
        // items it scrolls to position 2, and with no items it passes -1.
        getMessageList().scrollToPosition(messagesAdapter.getItemCount() - 1);
        return Unit.INSTANCE;
      }
    };
    messagesAdapter = adapter;
    RecyclerView recyclerView = getMessageList();
    recyclerView.setAdapter(messagesAdapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // Stacking from the end anchors a short list to the bottom of the view.
    layoutManager.setStackFromEnd(true);
    recyclerView.setLayoutManager(layoutManager);
    // Uses the same small spacing resource for all three spacing dimensions.
    recyclerView.addItemDecoration(
        new SpacingItemDecoration(recyclerView.getContext(),
            R.dimen.io_velsavio_size_small,
            R.dimen.io_velsavio_size_small,
            R.dimen.io_velsavio_size_small));
  }

  @Override
  public final void showMessages(List<Message> messages) {
    // Replaces the adapter's messages through the adapter's first delegated property.
    messagesAdapter.messagesDelegate.setValue(messagesAdapter, MessagesAdapter.delegatedProperties[0], messages);
  }

  @Override
  public final void showProgress() {
    // Clears the input field; this method shows nothing else as progress.
    getMessage().setText("");
  }

  @Override
  public final Observable<String> getSendActions() {
    // Each click emits the input text as it is at that moment, not at subscription time; an empty
    // box emits an empty string.
    return ViewUtils.clicks(sendActionDelegate.getValue(delegatedProperties[4]))
        .map(new Function<Object, String>() {
          @Override
          public String apply(Object it) {
            return getMessage().getText().toString();
          }
        });
  }

  @Override
  public final void addMessage(MessageItemModel info) {
    // Loads the sender avatar with its placeholder, then fills the header's name and project
    // title; nothing is added to the message list here.
    ImageLoader.load((ImageView) senderImageDelegate.getValue(delegatedProperties[1]),
        info.avatarUrl, false, info.avatarPlaceholder, 6);
    ((TextView) senderNameDelegate.getValue(delegatedProperties[2])).setText(info.senderName);
    ((TextView) projectTitleDelegate.getValue(delegatedProperties[3])).setText(info.projectTitle);
  }

  @Override
  public final void onNavigationClick() {
    // The navigation button finishes the hosting activity rather than removing only this fragment.
    FragmentActivity activity = getActivity();
    activity.finish();
  }

  private final RecyclerView getMessageList() {
    return (RecyclerView) messageListDelegate.getValue(delegatedProperties[0]);
  }

  private final TextView getMessage() {
    return (TextView) messageDelegate.getValue(delegatedProperties[5]);
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.fragment_message_detail;
  }

  /**
   * Does nothing while the cache map is null.
   */
  public final void clearViewCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(byte unused) {
      this();
    }
  }
}
