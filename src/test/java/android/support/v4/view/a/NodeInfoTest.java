/*
 * Runs under Robolectric so a real AccessibilityNodeInfo can be obtained. It checks that the Mr2
 * accessor returns the view id name set on the node, unchanged.
 */
package android.support.v4.view.a;

import static org.junit.Assert.assertEquals;

import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeInfoTest {

    @Test
    public void viewIdResourceNameOfANode() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName("net.sylelin.superliga.app:id/list");
        assertEquals("net.sylelin.superliga.app:id/list", new AccessibilityNodeInfoJellybeanMr2Impl().getViewIdResourceName(node));
    }
}
