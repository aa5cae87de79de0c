// Stand-in (stubs/) for AndroidX's AccessibilityNodeProviderCompat wrapper: forwards the platform provider calls to its source.
package androidx.core.view.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.support.EventDispatcher;

public class NodeProviderWrapper extends AccessibilityNodeProvider {
    public final EventDispatcher source;

    public NodeProviderWrapper(EventDispatcher source) {
        this.source = source;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = source.createAccessibilityNodeInfo(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = source.findFocus(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return source.onExtraCommand(virtualViewId, action, arguments);
    }
}
