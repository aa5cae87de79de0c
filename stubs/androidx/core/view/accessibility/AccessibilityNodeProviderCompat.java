// Stand-in (stubs/) for AndroidX's AccessibilityNodeProviderCompat: the node provider calls, and the platform provider that forwards to them.
package androidx.core.view.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * An interface here; AndroidX has a class whose methods return null or false by default and that
 * also finds nodes by text.
 */
public interface AccessibilityNodeProviderCompat {
    AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId);

    AccessibilityNodeInfoCompat findFocus(int focus);

    boolean performAction(int virtualViewId, int action, Bundle arguments);

    // AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19: forwards the platform provider calls to its compat provider.
    class AccessibilityNodeProviderApi19 extends AccessibilityNodeProvider {
        public final AccessibilityNodeProviderCompat compat;

        public AccessibilityNodeProviderApi19(AccessibilityNodeProviderCompat compat) {
            this.compat = compat;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat node = compat.createAccessibilityNodeInfo(virtualViewId);
            return node == null ? null : node.info;
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat node = compat.findFocus(focus);
            return node == null ? null : node.info;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return compat.performAction(virtualViewId, action, arguments);
        }
    }
}
