// Stand-in (stubs/) for emoji2's EmojiTextViewHelper: made for a TextView, does nothing with it.
package androidx.emoji2.viewsintegration;

import android.widget.TextView;

public class EmojiTextViewHelper {
    public EmojiTextViewHelper(TextView view) {
    }
}
