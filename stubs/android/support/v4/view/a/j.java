// Stands in for support-v4's obfuscated android.support.v4.view.a.j (the JB MR2 accessibility node
// calls): a(Object) gives an AccessibilityNodeInfo's view id resource name.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

final class j {
    static String a(Object info) {
        return ((AccessibilityNodeInfo) info).getViewIdResourceName();
    }
}
