// Stand-in for android.support.text.emoji.bundled.BundledEmojiCompatConfig (support-emoji-bundled,
// not served on Maven Central): the configuration handed to EmojiCompat.init.
package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
