// Stands in for ActionBar-PullToRefresh's PullToRefreshLayout: a downward pull on a child that is
// at its top (judged by the scrollcheck package) starts a refresh, shown by a progress stripe on top.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.scrollcheck.AbsListViewScrollChecker;
import uk.co.senab.actionbarpulltorefresh.library.scrollcheck.ScrollChecker;
import uk.co.senab.actionbarpulltorefresh.library.scrollcheck.ScrollViewScrollChecker;
import uk.co.senab.actionbarpulltorefresh.library.scrollcheck.WebViewScrollChecker;

public class PullToRefreshLayout extends FrameLayout {
    /** How far down, in dp, a pull must go to start a refresh. */
    private static final int PULL_DISTANCE_DP = 100;

    OnRefreshListener listener; // set by ActionBarPullToRefresh.SetupWizard.setup
    private final ProgressBar indicator;
    private final int touchSlop;
    private View pulledView;
    private float startY;
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setIndeterminate(true);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator.bringToFront(); // drawn over the children inflated after it
    }

    public void setRefreshing(boolean refreshing) {
        indicator.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulling = false;
                pulledView = null;
                startY = ev.getY();
                if (listener != null && indicator.getVisibility() != VISIBLE) {
                    pulledView = pullableChildAt(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulledView != null && ev.getY() - startY > touchSlop) {
                    pulling = true;
                } else if (startY - ev.getY() > touchSlop) {
                    pulledView = null; // scrolling up: no pull this gesture
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulledView = null;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return pulledView != null; // nothing under the touch took it: follow the pull here
            case MotionEvent.ACTION_MOVE:
                pulling = pulledView != null && ev.getY() - startY > touchSlop;
                return pulledView != null;
            case MotionEvent.ACTION_UP:
                View view = pulledView;
                // The pull threshold is a fixed 100 dp here, while the real library by default
                // uses half the pulled view's height.
                boolean far = ev.getY() - startY >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                pulling = false;
                pulledView = null;
                // Here the refresh starts only when the finger lifts, while the real library by
                // default starts it as soon as the pull passes the threshold.
                if (view != null && far) {
                    setRefreshing(true);
                    listener.onRefreshStarted(view);
                }
                return view != null;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                pulledView = null;
                return true;
        }
        return pulling;
    }

    /** The visible child under (x, y) if a ScrollChecker supports it and says it is at its top, else null. */
    private View pullableChildAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == indicator || child.getVisibility() != VISIBLE || x < child.getLeft()
                    || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            ScrollChecker checker = checkerFor(child);
            return checker != null && checker.isAtTop(child, x, y) ? child : null;
        }
        return null;
    }

    private static ScrollChecker checkerFor(View view) {
        if (supports(AbsListViewScrollChecker.supportedViews, view)) return new AbsListViewScrollChecker();
        if (supports(ScrollViewScrollChecker.supportedViews, view)) return new ScrollViewScrollChecker();
        if (supports(WebViewScrollChecker.supportedViews, view)) return new WebViewScrollChecker();
        return null;
    }

    private static boolean supports(Class[] supportedViews, View view) {
        for (Class c : supportedViews) {
            if (c.isInstance(view)) return true;
        }
        return false;
    }
}
