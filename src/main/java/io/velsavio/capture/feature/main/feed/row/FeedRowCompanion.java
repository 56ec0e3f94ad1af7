/*
 * Holds one static Companion instance; the Companion's byte constructor ignores its argument and
 * delegates to the private no-argument constructor.
 */
package io.velsavio.capture.feature.main.feed.row;

public final class FeedRowCompanion {
    public static final Companion companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
