/*
 * Wraps a row view whose android.R.id.text1 child shows a project title. The child is looked up
 * once at construction, and bind reuses it for each project and returns the same wrapped view.
 */
package io.velsavio.capture.feature.main.feed.row;

import android.view.View;
import android.widget.TextView;

import io.velsavio.capture.model.Project;

import kotlin.jvm.internal.Intrinsics;

public final class FeedRowView {
    public static final Companion companion = new Companion((byte) 0);
    private final View view;
    private final TextView titleView;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public FeedRowView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        View findViewById = this.view.findViewById(android.R.id.text1);
        // Fails fast if the view has no text1 child, and the cast below throws if that child is
        // not a TextView.
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(android.R.id.text1)");
        this.titleView = (TextView) findViewById;
    }

    public final View bind(Project project) {
        Intrinsics.checkParameterIsNotNull(project, "item");
        this.titleView.setText(project.title);
        return this.view;
    }
}
