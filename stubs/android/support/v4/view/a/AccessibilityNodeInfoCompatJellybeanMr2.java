// Stands in for support-v4's AccessibilityNodeInfoCompatJellybeanMr2 (the JB MR2 accessibility node
// calls): getViewIdResourceName(Object) gives an AccessibilityNodeInfo's view id resource name.
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

final class AccessibilityNodeInfoCompatJellybeanMr2 {
    static String getViewIdResourceName(Object info) {
        return ((AccessibilityNodeInfo) info).getViewIdResourceName();
    }
}
