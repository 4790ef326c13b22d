/*
 * Adds lookup of the view id resource name to the MR1 node accessor; the platform node arrives
 * typed as Object and is handed on unchanged.
 */
package android.support.v4.view.a;

class AccessibilityNodeInfoJellybeanMr2Impl extends AccessibilityNodeInfoJellybeanMr1Impl {
    AccessibilityNodeInfoJellybeanMr2Impl() {
    }

    /**
     * Overrides getViewIdResourceName from AccessibilityNodeInfoJellybeanMr1Impl and routes it
     * through AccessibilityNodeInfoCompatJellybeanMr2.
     */
    @Override
    public String getViewIdResourceName(Object obj) {
        return AccessibilityNodeInfoCompatJellybeanMr2.getViewIdResourceName(obj);
    }
}
