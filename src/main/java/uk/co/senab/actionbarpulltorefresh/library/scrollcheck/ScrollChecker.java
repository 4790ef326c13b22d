package uk.co.senab.actionbarpulltorefresh.library.scrollcheck;

import android.view.View;

/**
 * x and y locate the touch, so an implementation may answer differently across the view.
 */
public interface ScrollChecker {

    /**
     * Return true if the View is currently at the very top.
     *
     * @param view the view of interest
     * @return true if the View is at the top.
     */
    public boolean isAtTop(View view, float x, float y);
}
