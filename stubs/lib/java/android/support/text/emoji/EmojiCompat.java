// Stand-in for android.support.text.emoji.EmojiCompat (support-emoji, not served on Maven
// Central). The app only initialises it; the platform fonts draw the emoji.
package android.support.text.emoji;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    private EmojiCompat(Config config) {
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat(config);
                }
            }
        }
        return sInstance;
    }

    public abstract static class Config {
    }
}
