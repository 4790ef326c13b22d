/*
 * Exercises the news screen end to end. Feeds are served by a local web server, stored items go
 * into NewsStore, and source choices live in the default shared preferences. Each test resets the
 * store and the RefreshState singleton, starts the activity through start, and then waits through
 * news for the list to reach a given item count before reading rows, the drawer or started
 * intents. tracked reads what the analytics logger wrote to the log. rows turns a list into body,
 * source and time lines so one string comparison can cover them.
 */
package net.sylelin.superliga.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.news.NewsStore;
import app.news.RefreshState;
import app.sports.NewsItem;

import net.sylelin.superliga.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import testsupport.Device;
import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String BRONDBY = "http://brondby.com/rss", POINT = "http://www.3point.dk/feed/";
    /**
     * NOW is the current time cut down to a whole minute; for example 125,000 ms becomes 120,000.
     * pubDate keeps only seconds, so a time such as NOW - HOUR survives formatting and parsing
     * unchanged and matches hhmm.
     */
    static final long HOUR = 3600_000L, NOW = System.currentTimeMillis() / 60_000 * 60_000;

    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    LocalWeb web;

    /**
     * Builds a one-item feed whose pubDate lies the given number of milliseconds before NOW.
     */
    static String rss(String title, String link, long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        return "<?xml version=\"1.0\"?><rss><channel><item><title>" + title + "</title><link>" + link
                + "</link><pubDate>" + f.format(NOW - time) + "</pubDate></item></channel></rss>";
    }

    @Before public void setUp() throws Exception {
        Device.freshStore();
        // RefreshState is a singleton, so a flag left set by an earlier test would otherwise carry
        // over.
        RefreshState.getInstance().setRefreshing(false);
        web = LocalWeb.start();
    }

    @After public void tearDown() {
        web.close();
    }

    /** Ticks Brondby.com and 3point.dk (BIF, the default club), serves both feeds and stores an older 3point item. */
    void tickTwoSources() {
        // Preference keys are the source title followed by the club code, here BIF.
        prefs.edit().putBoolean("Brondby.comBIF", true).putBoolean("3point.dkBIF", true).commit();
        web.serve(BRONDBY, "application/rss+xml", rss("Ny træner", "http://brondby.com/traener", HOUR));
        web.serve(POINT, "application/rss+xml", rss("Sejr i derbyet", "http://www.3point.dk/sejr", 2 * HOUR));
        NewsItem stored = new NewsItem();
        stored.setTitle("Gammel nyhed");
        stored.setBody("Gammel nyhed");
        stored.setSourceName("3point.dk");
        stored.setLink("http://www.3point.dk/gammel");
        // Three hours old, so it sorts after both fetched items.
        stored.setTimestamp(NOW - 3 * HOUR);
        NewsStore.getInstance(app).insertNewsItem(stored);
    }

    /**
     * With firstRun false, both first-start flags are preset to false, so the start behaves as a
     * later one. With true, nothing is written and the first-start flow runs.
     */
    ActivityController<MainActivity> start(boolean firstRun) {
        if (!firstRun) {
            app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun_blotto", false).commit();
            app.getSharedPreferences("superliga", Context.MODE_PRIVATE).edit().putBoolean("1", false).commit();
        }
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static ListView news(MainActivity activity, int count) {
        ListView list = (ListView) activity.findViewById(R.id.lv_news);
        // Polls until the list has exactly count items, because the feeds load in background
        // tasks.
        Tasks.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The first 8 characters of the date text are the HH:mm - prefix that hhmm gives, for
            // example 14:05 followed by a space, a dash and a space.
            rows.add(text(row, R.id.widget_t_body) + "|" + text(row, R.id.widget_t_source) + "|" + text(row, R.id.widget_t_date).substring(0, 8));
        }
        return String.join("\n", rows);
    }

    /** The analytics stand-in logs each event it is given. */
    static boolean tracked(String event) {
        return ShadowLog.getLogsForTag("EasyTracker").stream().anyMatch(log -> log.msg.contains(event));
    }

    static String hhmm(long ago) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("HH:mm - ").format(NOW - ago);
    }

    @Test public void firstStartOpensSettingsAndChangelogOnceThenListsTickedSourcesNewestFirst() {
        tickTwoSources();
        MainActivity activity = start(true).get();
        // The first start launches the settings screen and shows a changelog dialog.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(changelog.isShowing());

        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // Row 0 is Vis Alt, followed by the ticked sources with their icons.
        String[] titles = {"Vis Alt", "Brondby.com", "3point.dk"};
        int[] icons = {R.drawable.bif_icon, R.drawable.bif_icon, R.drawable.tre_point};
        assertEquals(3, drawer.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(titles[i], text(row, R.id.title));
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }

        // Fetched and stored items are merged and sorted newest first: 1, 2 and 3 hours old.
        assertEquals("Ny træner|brondby.com|" + hhmm(HOUR) + "\nSejr i derbyet|3point.dk|" + hhmm(2 * HOUR)
                + "\nGammel nyhed|3point.dk|" + hhmm(3 * HOUR), rows(news(activity, 3)));

        // The first start has already recorded itself, so this second start opens no settings
        // screen and shows no new dialog.
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertSame(changelog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test public void drawerPickShowsOnlyThatSourceAndTappingARowOpensItsLink() {
        tickTwoSources();
        NewsItem unlinked = new NewsItem();
        unlinked.setBody("Uden link");
        unlinked.setSourceName("3point.dk");
        // Four hours old and without a link, so it lands last.
        unlinked.setTimestamp(NOW - 4 * HOUR);
        NewsStore.getInstance(app).insertNewsItem(unlinked);
        MainActivity activity = start(false).get();
        // Four items: the three from tickTwoSources plus the unlinked one.
        news(activity, 4);
        assertTrue(tracked("activityStart " + MainActivity.class.getName()));

        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // Position 2 in the drawer is 3point.dk.
        drawer.performItemClick(null, 2, 2);
        assertTrue(tracked("drawer_selection"));
        // The source's own fetch task ends by giving the list its item click listener.
        Tasks.waitUntil(() -> ((ListView) activity.findViewById(R.id.lv_news)).getOnItemClickListener() != null);
        ListView list = (ListView) activity.findViewById(R.id.lv_news);
        // Only the 3point.dk items remain, both stored and fetched, still newest first.
        assertEquals("Sejr i derbyet|3point.dk|" + hhmm(2 * HOUR) + "\nGammel nyhed|3point.dk|" + hhmm(3 * HOUR)
                + "\nUden link|3point.dk|" + hhmm(4 * HOUR), rows(list));

        View row = list.getAdapter().getView(0, null, list);
        row.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.3point.dk/sejr", view.getDataString());
        // the same row, scrolled down to the item that has no link, opens nothing
        list.getAdapter().getView(2, row, list).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void aSecondPickBeforeTheFirstHasLoadedShowsOnlyTheSecond() {
        tickTwoSources();
        MainActivity activity = start(false).get();
        news(activity, 3);
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
        // Lets the start-up fetches finish, so the request count taken next is stable.
        Tasks.settle(Duration.ofMillis(300));
        int fetched = web.requests().size();
        // 3point.dk, then at once Vis Alt: 3point.dk's fetch ends after Vis Alt is shown
        drawer.performItemClick(null, 2, 2);
        drawer.performItemClick(null, 0, 0);
        // Three more requests: one for the 3point.dk pick and two for the all-sources pick.
        Tasks.waitUntil(() -> web.requests().size() == fetched + 3);
        // Gives the late 3point.dk result time to arrive; the list must still show the three items
        // of all sources, not the two of 3point.dk.
        Tasks.settle(Duration.ofMillis(500));
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_news)).getAdapter().getCount());
    }

    @Test public void aRecreatedScreenShowsTheNewsAgain() {
        tickTwoSources();
        ActivityController<MainActivity> controller = start(false);
        news(controller.get(), 3);
        // recreate builds a new activity instance, which is why news is called on controller.get()
        // again.
        controller.recreate();
        news(controller.get(), 3);
    }

    @Test public void menuStartsScreensAndChoosers() {
        MainActivity activity = start(false).get();
        String[] screens = {SettingsActivity.class.getName(), StatisticsActivity.class.getName(), CalendarActivity.class.getName()};
        int[] ids = {R.id.action_settings, R.id.action_standings, R.id.action_matches};
        for (int i = 0; i < 3; i++) {
            // getNextStartedActivity consumes each intent, so every pass of the loop sees only the
            // screen its own click started.
            shadowOf(activity).clickMenuItem(ids[i]);
            assertEquals(screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.action_submit_source_request);
        // The source request opens a chooser that wraps a mail intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@sylelin.net", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing also goes through a chooser; the wrapped send intent carries the store link as
        // its text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.sylelin.superliga.app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void offlineShowsTheNoInternetToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected Wi-Fi, and the screen shows the toast as
        // it starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        start(false);
        assertEquals("Ingen internetforbindelse", ShadowToast.getTextOfLatestToast());
    }

    @Test public void newColourSchemeFromSettingsRestartsTheScreenWithTheNewBackground() {
        ActivityController<MainActivity> controller = start(false);
        MainActivity activity = controller.get();
        prefs.edit().putString("Color_Profile", "Sort").commit();
        // Sets the refresh flag the way leaving the settings screen does (see
        // SettingsActivityTest), so the resume below acts on it.
        RefreshState.getInstance().setRefreshing(true);
        // Takes the activity through leaving and coming back; on resume it finishes itself and
        // starts a new MainActivity.
        controller.pause().stop().restart().start().resume();

        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, again).setup().get();
        assertFalse(restarted.isFinishing());
        // With the new scheme, the news background is opaque black, 0xFF000000.
        assertEquals(0xFF000000, ((ColorDrawable) restarted.findViewById(R.id.relative_news).getBackground()).getColor());
    }
}
