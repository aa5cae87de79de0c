// Stand-in (stubs/) for AndroidX's AccessibilityViewCommand: an accessibility action performed on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    // AccessibilityViewCommand.CommandArguments: the arguments of an action (none are read here).
    abstract class CommandArguments {
    }
}
