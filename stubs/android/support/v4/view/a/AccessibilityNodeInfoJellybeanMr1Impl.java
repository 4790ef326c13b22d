// Stands in for support-v4's AccessibilityNodeInfoCompat level below JB MR2:
// getViewIdResourceName(Object) gives a node's view id resource name, which this level does not have.
package android.support.v4.view.a;

class AccessibilityNodeInfoJellybeanMr1Impl {
    public String getViewIdResourceName(Object obj) {
        return null;
    }
}
