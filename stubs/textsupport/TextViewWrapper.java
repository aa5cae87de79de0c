// Stand-in (stubs/) for emoji2's TextView helper.
package textsupport;

import android.widget.TextView;

public class TextViewWrapper {
    public TextViewWrapper(TextView view) {
    }
}
