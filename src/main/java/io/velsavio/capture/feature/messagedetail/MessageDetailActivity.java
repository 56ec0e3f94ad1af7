/*
 * Hosts the message detail screen. It reads a thread id from the launching intent and adds a
 * MessageDetailFragment to the content container, passing the id on under the same extra key as a
 * fragment argument. The id is read lazily, on first use in onCreate, because the intent is not
 * available while the constructor runs. The activity adds no screen content beyond its layout, and
 * its presenter interface declares no methods.
 */
package io.velsavio.capture.feature.messagedetail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.feature.base.FeatureActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MessageDetailActivity extends FeatureActivity<MessageDetailPresenter>
        implements MessageDetailView {

    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MessageDetailActivity.class),
                    "shotId", "getShotId()Ljava/lang/String;"))};

    public static final Companion Companion = new Companion((byte) 0);

    private final Lazy shotIdLazy;

    public MessageDetailActivity() {
        shotIdLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                return getIntent().getStringExtra("io.velsavio.extra.threadId");
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_project_intro;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // First read of the lazy value; if the intent has no such extra, getStringExtra returns
        // null and null is forwarded to the fragment.
        String threadId = (String) shotIdLazy.getValue();
        Bundle arguments = new Bundle();
        arguments.putString("io.velsavio.extra.threadId", threadId);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(arguments);
        transaction.add(R.id.content, fragment).commit();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte unused) {
            this();
        }
    }
}
