package uk.co.senab.actionbarpulltorefresh.library.scrollcheck;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

/**
 * Decides whether a pull may start on an AbsListView. The touch x is used to leave out touches on
 * the fast-scroll bar.
 */
public class AbsListViewScrollChecker implements ScrollChecker {
    public static final Class[] supportedViews = {AbsListView.class};

    @Override
    public boolean isAtTop(View v, float x, float y) {
        boolean isAtTop = false;
        AbsListView absListView = (AbsListView) v;
        // An empty list has nothing to scroll, so it always counts as at top.
        if (absListView.getCount() == 0) {
            isAtTop = true;
        } else if (absListView.getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = absListView.getChildAt(0);
            if (firstVisibleChild != null) {
                // Compared against padding top, so a first row still partly tucked under the top
                // padding does not count as at top.
                isAtTop = firstVisibleChild.getTop() >= absListView.getPaddingTop();
            }
        }

        // Handle on devices with FastScroll enabled: only touches outside the scrollbar count
        if (isAtTop && absListView.isFastScrollEnabled() && hasFastScrollBar(absListView)) {
            // A bar on the left edge or on the right edge is handled. Any other value leaves the
            // result unchanged.
            switch (getFastScrollPosition(absListView)) {
                case View.SCROLLBAR_POSITION_LEFT:
                    isAtTop = x > absListView.getVerticalScrollbarWidth();
                    break;
                case View.SCROLLBAR_POSITION_RIGHT:
                    isAtTop = x < absListView.getRight() - absListView.getVerticalScrollbarWidth();
                    break;
            }
        }
        return isAtTop;
    }

    /**
     * Returns the position of the list's vertical scrollbar.
     */
    int getFastScrollPosition(AbsListView view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? AbsListViewHoneycomb.getScrollbarPosition(view)
                : AbsListViewLegacy.getScrollbarPosition(view);
    }

    /**
     * Returns whether the list shows a fast scroll bar.
     */
    boolean hasFastScrollBar(AbsListView view) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? AbsListViewHoneycomb.hasFastScrollBar(view)
                : AbsListViewLegacy.hasFastScrollBar(view);
    }
}
