/*
 * A two-argument function that takes an old list and an updated list, checks that neither is null,
 * and returns the DiffUtil result that ShotDiffCallback computes over them. The single shared
 * INSTANCE is handed to the open-project adapter's list state as its diff function.
 */
package io.velsavio.capture.feature.main.join.adapter;

import android.support.v7.util.DiffUtil;

import io.velsavio.capture.diff.ShotDiffCallback;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DiffCalculator extends Lambda implements Function2 {
    public static final DiffCalculator INSTANCE = new DiffCalculator();

    @Override
    public final Object invoke(Object oldItems, Object updatedItems) {
        List old = (List)oldItems;
        List update = (List)updatedItems;
        Intrinsics.checkParameterIsNotNull(old, "old");
        Intrinsics.checkParameterIsNotNull(update, "update");
        DiffUtil.DiffResult result = DiffUtil.calculateDiff((DiffUtil.Callback)(new ShotDiffCallback(old, update)));
        Intrinsics.checkExpressionValueIsNotNull(result, "DiffUtil.calculateDiff(P…iffCallback(old, update))");
        return result;
    }

    DiffCalculator() {
        // The arity of 2 matches the two list arguments that invoke expects.
        super(2);
    }
}
