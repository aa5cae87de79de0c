// Stand-in (stubs/) for emoji2's TextView helper: holds the TextView it serves.
package textsupport;

import android.widget.TextView;

public class TextViewWrapper {
    public final TextView view;

    public TextViewWrapper(TextView view) {
        this.view = view;
    }
}
