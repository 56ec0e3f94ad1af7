/*
 * Fragment for the splash screen, built on ToolbarFragment. Its only state is a view cache, which
 * it empties when its view is destroyed. Companion holds no state.
 */
package io.velsavio.capture.feature.splash.fragment;

import io.velsavio.capture.feature.base.ToolbarFragment;

import java.util.HashMap;

public final class SplashFragment extends ToolbarFragment<SplashFragmentComponent> implements SplashFragmentView {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap viewCache24;

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    public final void clearViewCache() {
        // The null check lets this run even if the cache was never created.
        if (viewCache24 != null) {
            viewCache24.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This runs after the base teardown, so that cached view references are dropped once the
        // view is gone.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte ignored) {
            this();
        }
    }
}
