// Stands in for support-v4's obfuscated android.support.v4.view.a.d (an AccessibilityNodeInfoCompat
// version impl): t(Object) gives a node's view id resource name, which this base level does not have.
package android.support.v4.view.a;

class d_2 {
    public String t(Object obj) {
        return null;
    }
}
