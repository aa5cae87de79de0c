// Stand-in (stubs/) for emoji2's TextView helper.
package androidx.emoji2.viewsintegration;

import android.widget.TextView;

public class TextViewWrapper {
    public TextViewWrapper(TextView view) {
    }
}
