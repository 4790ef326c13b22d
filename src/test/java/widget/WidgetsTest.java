/*
 * Robolectric tests that render the app's home-screen widgets through the shadow AppWidgetManager
 * and check their text and icon against items stored in NewsStore. setUp resets the process-wide
 * store and BlottoSingleWidget's static index and ticks the Brondby.com source preference; each
 * test then stores timed items with store() and reads the views back with text() and icon(). The
 * single-widget test drives taps and an update broadcast, waiting with Tasks.waitUntil until the
 * shown text changes.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.news.NewsStore;
import app.sports.NewsItem;

import java.util.Date;

import net.sylelin.superliga.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import testsupport.Device;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    static final long HOUR = 3_600_000L;
    /**
     * Fixed epoch milliseconds, so stored timestamps and expected date strings are reproducible.
     */
    static final long START = 1_400_000_000_000L;

    Application app;
    ShadowAppWidgetManager home;

    @Before
    public void setUp() throws Exception {
        // Singletons of the app's process; each test is a fresh device.
        Device.freshStore();
        // Static, so without this reset taps from an earlier test would shift which item the
        // single widget shows first.
        BlottoSingleWidget.itemIndex = 0;
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the setting is in place before any widget is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("Brondby.comBIF", true).commit();
        home = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Stores items "Nyhed 0".."Nyhed n-1", each an hour newer than the one before. */
    void store(int n) {
        for (int i = 0; i < n; i++) {
            NewsItem item = new NewsItem();
            // Example: n = 3 gives timestamps START, START + 1 h and START + 2 h, so Nyhed 2 is
            // the newest.
            item.setTimestamp(START + i * HOUR);
            item.setTitle("Nyhed " + i);
            item.setBody("Nyhed " + i);
            item.setSourceName("Brondby.com");
            item.setLink("http://brondby.com/nyhed/" + i);
            NewsStore.getInstance(app).insertNewsItem(item);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int icon(View view) {
        // Compares the resource id the drawable was created from, not bitmap contents.
        return shadowOf(((ImageView) view.findViewById(R.id.widget_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void blottoWidgetShowsTheFourNewestItemsAndTheClubIcon() {
        store(5);
        View view = home.getViewFor(home.createWidget(BlottoWidget.class, R.layout.blotto_widget));
        int[] bodies = {R.id.widget_t_body_1, R.id.widget_t_body_2, R.id.widget_t_body_3, R.id.widget_t_body_4};
        int[] dates = {R.id.widget_t_date_1, R.id.widget_t_date_2, R.id.widget_t_date_3, R.id.widget_t_date_4};
        int[] sources = {R.id.widget_t_source_1, R.id.widget_t_source_2, R.id.widget_t_source_3, R.id.widget_t_source_4};
        for (int row = 0; row < 4; row++) {
            // Newest first: with five items row 0 shows Nyhed 4 and row 3 shows Nyhed 1, so Nyhed
            // 0 is left out.
            assertEquals("Nyhed " + (4 - row), text(view, bodies[row]));
            // Both sides format with Date.toString() in the same JVM's default time zone, so they
            // match wherever the test runs.
            assertEquals(new Date(START + (4 - row) * HOUR).toString(), text(view, dates[row]));
            assertEquals("Brondby.com", text(view, sources[row]));
        }
        assertEquals(R.drawable.bif_icon, icon(view));
    }

    @Test
    public void blottoWidgetWithFewerThanFourItemsShowsTheBareLayout() {
        store(3);
        View view = home.getViewFor(home.createWidget(BlottoWidget.class, R.layout.blotto_widget));
        assertEquals(app.getString(R.string.appwidget_text), text(view, R.id.widget_t_body_1));
        assertEquals(R.drawable.ic_launcher, icon(view));
    }

    @Test
    public void singleWidgetShowsTheNewestAndATapTheNextThenTheFirstAgain() {
        store(2);
        // as a home screen does, each update builds the widget anew from the views it is sent
        home.setAlwaysRecreateViewsDuringUpdate(true);
        int id = home.createWidget(BlottoSingleWidget.class, R.layout.blotto_single_widget);
        // Nyhed 1 is the newer of the two stored items, so the widget starts on it.
        assertEquals("Nyhed 1", text(home.getViewFor(id), R.id.widget_t_body_1));
        assertEquals(R.drawable.bif_icon, icon(home.getViewFor(id)));

        home.getViewFor(id).findViewById(R.id.widget_linear_outer).performClick();
        // Awaited rather than checked at once, because the view changes only after the looper and
        // background work have run.
        Tasks.waitUntil(() -> text(home.getViewFor(id), R.id.widget_t_body_1).equals("Nyhed 0"));
        assertEquals("Brondby.com", text(home.getViewFor(id), R.id.widget_t_source_1));
        assertEquals(R.drawable.bif_icon, icon(home.getViewFor(id)));

        home.getViewFor(id).findViewById(R.id.widget_linear_outer).performClick();
        // A tap past the last item wraps back to the newest.
        Tasks.waitUntil(() -> text(home.getViewFor(id), R.id.widget_t_body_1).equals("Nyhed 1"));

        // two taps reach an older item of a second source; unticking that source deletes it,
        // and the next update starts again at the first item
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SydsidenBrondby.dkBIF", true).commit();
        NewsItem other = new NewsItem();
        // An hour older than START, so this item sorts after both Brondby.com items.
        other.setTimestamp(START - HOUR);
        other.setBody("Syd");
        other.setSourceName("SydsidenBrondby.dk");
        NewsStore.getInstance(app).insertNewsItem(other);
        // From Nyhed 1 the taps step to Nyhed 0 and then to the older Syd item.
        for (String shown : new String[] {"Nyhed 0", "Syd"}) {
            home.getViewFor(id).findViewById(R.id.widget_linear_outer).performClick();
            Tasks.waitUntil(() -> text(home.getViewFor(id), R.id.widget_t_body_1).equals(shown));
        }
        NewsStore.getInstance(app).deleteBySource("SydsidenBrondby.dk");
        // Explicit broadcast to the widget with its id, as the system sends when widgets need
        // updating.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, BlottoSingleWidget.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        Tasks.waitUntil(() -> text(home.getViewFor(id), R.id.widget_t_body_1).equals("Nyhed 1"));
    }
}
