/*
 * Holds the two coroutine dispatchers that callers share. One is a main-thread dispatcher. The
 * other is a background dispatcher that is built on the first read of
 * getBgContext$mobile_iocRelease through a Lazy whose initializer wraps the Rx io scheduler.
 */
package io.velsavio.capture.common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.experimental.CoroutineDispatcher;
import kotlinx.coroutines.experimental.android.HandlerContextKt;

public class BackgroundDispatchers {

    /**
     * Kotlin reflection entry for the delegated bgContext property, pairing its name with the JVM
     * signature of the getter below.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(BackgroundDispatchers.class), "bgContext",
            "getBgContext$mobile_iocRelease()Lkotlinx/coroutines/experimental/CoroutineDispatcher;"))};

    // Created on first use, backed by the Rx io scheduler
    private final Lazy bgContext = LazyKt.lazy((Function0) BgContextInitializer.INSTANCE);

    public CoroutineDispatcher mainDispatcher = HandlerContextKt.getUI();

    /**
     * The first call runs BgContextInitializer through the Lazy, and later calls return that same
     * dispatcher.
     */
    public final CoroutineDispatcher getBgContext$mobile_iocRelease() {
        return (CoroutineDispatcher) bgContext.getValue();
    }
}
