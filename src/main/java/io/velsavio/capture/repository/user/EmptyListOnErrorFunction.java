/*
 * Error fallback for the background upload fetch in getShotListSizes: whatever error it receives,
 * it returns Kotlin's shared empty list, so that fetch ends without failing.
 */
package io.velsavio.capture.repository.user;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.EmptyList;

final class EmptyListOnErrorFunction implements Function {

    public static final EmptyListOnErrorFunction INSTANCE = new EmptyListOnErrorFunction();

    EmptyListOnErrorFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        List emptyList;
        emptyList = EmptyList.INSTANCE;
        return emptyList;
    }
}
