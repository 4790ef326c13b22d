// Stands in for ActionBar-PullToRefresh's fast-scroll lookups before Android 3.0.
package uk.co.senab.actionbarpulltorefresh.library.scrollcheck;

import android.view.View;
import android.widget.AbsListView;

class AbsListViewLegacy {

    /** Before 3.0 the scrollbar is always on the right. */
    static int getScrollbarPosition(AbsListView view) {
        return View.SCROLLBAR_POSITION_RIGHT;
    }

    /** Before 3.0 the fast-scroll bar shows only while scrolling, never under a touch at rest. */
    static boolean hasFastScrollBar(AbsListView view) {
        return false;
    }
}
