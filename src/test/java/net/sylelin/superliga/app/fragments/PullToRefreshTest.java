/*
 * Checks pull-to-refresh on the main news screen. MainActivity starts with BIF and one RSS source
 * ticked, a 30-item feed is served, and each reload shows up as another request to the feed.
 * refreshLayout and listView are static fields of NewsSourceFragment, read after the activity has
 * built it. A pull from the top must show the indicator and fetch again, while the same pull on a
 * scrolled list must leave the indicator hidden and fetch nothing.
 */
package net.sylelin.superliga.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.time.Duration;

import net.sylelin.superliga.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Device;
import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    static final String FEED = "http://brondby.com/rss";

    /**
     * The first ProgressBar child is taken as the indicator; a layout without one fails the test
     * rather than reading as hidden.
     */
    static boolean indicatorShows() {
        ViewGroup layout = NewsSourceFragment.refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof ProgressBar) return layout.getChildAt(i).getVisibility() == View.VISIBLE;
        throw new AssertionError("no indicator");
    }

    static long feedRequests(LocalWeb web) {
        return web.requests().stream().filter(r -> r.url.equals(FEED)).count();
    }

    /** Lays the news screen out at 480x800. */
    static View layOut() {
        View layout = NewsSourceFragment.refreshLayout;
        // Views that have not been measured and laid out have zero size, so the touches at x=200
        // would fall outside them; an exact 480x800 gives every pull the same bounds.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    /** Pulls the laid-out news screen from near its top 300 px down. */
    static void pull() {
        View layout = layOut();
        long t = SystemClock.uptimeMillis();
        // Down at y=20, a move to y=320 after 50 ms and up at the same point: a 300 px downward
        // drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 320, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 320, 0));
    }

    @Test public void pullAtTheTopReloadsTheNewsAndAPullOnAScrolledListDoesNot() throws Exception {
        Device.freshStore();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("selected_club", "BIF").putBoolean("Brondby.comBIF", true).commit();
        // This flag lives in the "PREFERENCE" file, not the default preferences, and is set before
        // the activity is built.
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun_blotto", false).commit();
        StringBuilder rss = new StringBuilder("<rss><channel>");
        // i runs from 10 to 39, giving 30 items, and stays two digits so every minute in pubDate
        // is valid.
        for (int i = 10; i < 40; i++)
            rss.append("<item><title>Nyhed ").append(i).append("</title><link>http://brondby.com/n/").append(i)
                    .append("</link><pubDate>Mon, 12 May 2014 10:").append(i).append(":00 GMT</pubDate></item>");
        try (LocalWeb web = LocalWeb.start().serve(FEED, "application/rss+xml", rss + "</channel></rss>")) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The first load is done only when the feed has been requested, the indicator is
            // hidden again and all 30 items are listed.
            Tasks.waitUntil(() -> feedRequests(web) > 0 && !indicatorShows()
                    && NewsSourceFragment.listView.getAdapter().getCount() == 30);
            // Baseline for counting requests that come only from pulls.
            long before = feedRequests(web);

            pull();
            // Checked right after the gesture: the indicator shows while the reload is still
            // running.
            assertTrue(indicatorShows());
            Tasks.waitUntil(() -> feedRequests(web) > before && !indicatorShows());

            // Laid out again so setSelection acts on a list that has real bounds.
            layOut();
            NewsSourceFragment.listView.setSelection(10);
            pull();
            // Confirms the list is still scrolled when the second pull ends, so that pull started
            // away from the top.
            assertTrue(NewsSourceFragment.listView.getFirstVisiblePosition() > 0);
            assertFalse(indicatorShows());
            // Waiting gives any late fetch time to arrive; the count must still include only the
            // first pull's request.
            Tasks.settle(Duration.ofMillis(500));
            assertEquals(before + 1, feedRequests(web));
        }
    }
}
