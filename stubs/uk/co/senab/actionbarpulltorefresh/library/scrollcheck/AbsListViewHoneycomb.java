// Stands in for ActionBar-PullToRefresh's fast-scroll lookups on Android 3.0 and later.
package uk.co.senab.actionbarpulltorefresh.library.scrollcheck;

import android.view.View;
import android.widget.AbsListView;

class AbsListViewHoneycomb {

    /** The side of the vertical scrollbar: the default side is the right. */
    static int getScrollbarPosition(AbsListView view) {
        int position = view.getVerticalScrollbarPosition();
        return position == View.SCROLLBAR_POSITION_DEFAULT ? View.SCROLLBAR_POSITION_RIGHT : position;
    }

    /** The fast-scroll bar is on screen at rest only when it is set always visible. */
    static boolean hasFastScrollBar(AbsListView view) {
        return view.isFastScrollAlwaysVisible();
    }
}
