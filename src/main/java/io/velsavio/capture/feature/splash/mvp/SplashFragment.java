/*
 * Splash-screen view: a toolbar fragment that fills the SplashContract role. When its view is
 * destroyed, it empties an optional map cache after the base class finishes its own teardown.
 */
package io.velsavio.capture.feature.splash.mvp;

import io.velsavio.capture.feature.base.ToolbarFragment;

import java.util.HashMap;

public final class SplashFragment extends ToolbarFragment<SplashView> implements SplashContract {
    /**
     * Shared instance built through the byte-taking constructor, which only forwards to the
     * private one.
     */
    public static final Companion companion = new Companion((byte) 0);
    private HashMap cache;

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    public final void clearViewCache() {
        // The cache may never have been created, so a null map is simply skipped.
        if (this.cache != null) {
            this.cache.clear();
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

        public Companion(byte b) {
            this();
        }
    }
}
