/*
 * Covers the background news check. A boot broadcast starts NewsService; NewsService schedules an
 * alarm for FetcherService only when syncing is on and the battery is above 20; FetcherService
 * fetches the ticked sources, posts notifications and starts NewsService again. backgroundCheck
 * runs that chain in order: serve the feed, set the preferences and battery, start NewsService,
 * fire its alarm, start the FetcherService the alarm asked for, then wait for a notification. The
 * tests read what was posted through Robolectric's shadow NotificationManager. Each test starts
 * with an empty NewsStore and its own LocalWeb.
 */
package services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.news.NewsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.sylelin.superliga.app.R;
import net.sylelin.superliga.app.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import testsupport.Device;
import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCheckTest {
    static final String FEED = "http://brondby.com/rss";

    Application app;
    SharedPreferences prefs;
    LocalWeb web;

    @Before
    public void setUp() throws Exception {
        // The store is a process-wide singleton; each test is a fresh device.
        Device.freshStore();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        web = LocalWeb.start();
    }

    @After
    public void tearDown() {
        web.close();
    }

    /**
     * A sticky broadcast stays available after it is sent, so a service that reads the current
     * battery state later gets this level on a scale of 100.
     */
    void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Serves the club's RSS source with these items, ticks it, and lets the alarm start FetcherService. */
    void backgroundCheck(String... titles) throws Exception {
        StringBuilder rss = new StringBuilder("<rss><channel><title>Brøndby</title>");
        // Each pubDate is the current time, so every served item is recent when FetcherService
        // reads it.
        String now = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).format(new Date());
        for (int i = 0; i < titles.length; i++)
            rss.append("<item><title>").append(titles[i]).append("</title><link>http://brondby.com/nyhed/").append(i)
                    .append("</link><pubDate>").append(now).append("</pubDate></item>");
        web.serve(FEED, "application/rss+xml", rss.append("</channel></rss>").toString());
        prefs.edit().putBoolean("Brondby.comBIF", true).putBoolean("first_run", false)
                .putBoolean("settings_synchronize", true).commit();
        // 80 is above the threshold of 20, so NewsService schedules its alarm.
        battery(80);
        Robolectric.buildService(NewsService.class).create().startCommand(0, 1);
        // Sending the alarm's PendingIntent records its FetcherService start, which
        // getNextStartedService then picks up.
        alarms().getNextScheduledAlarm().operation.send();
        Robolectric.buildService(FetcherService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The fetch finishes later than startCommand returns, so the check waits for the first
        // notification.
        Tasks.waitUntil(() -> notifications().size() > 0);
    }

    @Test
    public void bootStartsNewsServiceAndCountsIt() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the boot receiver before its result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, prefs.getInt("newsservice_number", 0));
    }

    @Test
    public void newsServiceSetsTheAlarmOnlyWithSyncOnAndBatteryAbove20() {
        // A 30-minute sync interval, stored as a string.
        prefs.edit().putBoolean("settings_synchronize", true).putString("list_preference_sync_timers", "30").commit();
        // 21 is the lowest level that still schedules an alarm.
        battery(21);
        long now = System.currentTimeMillis();
        Robolectric.buildService(NewsService.class).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 30 * 60_000 = 1,800,000 ms after now, within 5 seconds, to allow for the time
        // startCommand takes.
        assertEquals(now + 30 * 60_000, alarm.getTriggerAtMs(), 5_000);
        assertEquals(FetcherService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        battery(20);
        Robolectric.buildService(NewsService.class).create().startCommand(0, 1);
        // getNextScheduledAlarm above removed the first alarm, so a null peek here shows that
        // battery 20 scheduled none.
        assertNull(alarms().peekNextScheduledAlarm());

        prefs.edit().putBoolean("settings_synchronize", false).commit();
        battery(90);
        Robolectric.buildService(NewsService.class).create().startCommand(0, 1);
        // With syncing off, even 90 schedules nothing.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void fetcherServiceFetchesNotifiesEachNewItemAndStartsNewsServiceAgain() throws Exception {
        prefs.edit().putBoolean("settings_synchronize_sound", true).putBoolean("settings_synchronize_vibrate", true).commit();
        backgroundCheck("Ny træner", "Sejr i derbyet");

        // The feed is the first request made.
        assertEquals(FEED, web.requests().get(0).url);
        assertTrue(prefs.getLong("timestamp_last_checked", 0) > 0);
        // FetcherService starts NewsService again once it is done.
        assertEquals(NewsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Two new items give two separate notifications when the multiple setting is left unset.
        assertEquals(2, notifications().size());
        for (Notification n : notifications().getAllNotifications()) {
            assertEquals("Brondby.com", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(Intent.ACTION_VIEW, tap.getAction());
            // Title 0 was served first, so "Ny træner" must open link /nyhed/0 and the other title
            // /nyhed/1.
            assertEquals("http://brondby.com/nyhed/" + (text.equals("Ny træner") ? 0 : 1), tap.getData().toString());
            assertEquals(Uri.parse("android.resource://net.sylelin.superliga.app/raw/bif"), n.sound);
            // Both the sound and this vibration pattern appear only because the two settings were
            // switched on at the start of the test.
            assertArrayEquals(new long[] {0, 100, 200, 300}, n.vibrate);
        }
    }

    @Test
    public void withOneOrManyOffTheNewItemsGiveOneSummary() throws Exception {
        // With this setting off, all new items are folded into one notification.
        prefs.edit().putBoolean("settings_notification_multiple", false).commit();
        backgroundCheck("Ny træner", "Sejr i derbyet");

        assertEquals(1, notifications().size());
        Notification n = notifications().getNotification(1987);
        assertEquals(app.getString(R.string.notification_ticker), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Ny træner") && text.contains("Sejr i derbyet"));
        // The summary's tap opens MainActivity instead of a single link.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void openingMainActivityCancelsTheNotification() throws Exception {
        backgroundCheck("Ny træner");
        // Set before the activity is built, like in the pull-to-refresh test.
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun_blotto", false).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity leaves no notification posted.
        assertEquals(0, notifications().size());
    }
}
