/*
 * Tests the settings screen through its visible list. click finds a preference's row by identity
 * and clicks it, and choose also picks an entry in the list dialog. Both idle the main looper so
 * posted work runs before the checks. Each test starts from a fresh store and reads the default
 * shared preferences back. A media player create listener collects every player the screen makes,
 * so the sound preview can be checked. sourceTitles and subtitles compare the screen's source
 * check boxes with the club's sources in NewsSources, order included.
 */
package net.sylelin.superliga.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.news.NewsSources;
import app.news.NewsStore;
import app.news.RefreshState;
import app.sports.NewsCard;
import app.sports.NewsItem;
import net.sylelin.superliga.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    SharedPreferences prefs;
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before public void setUp() {
        Device.freshStore();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The listener is replaced in each setUp and players is a per-test field, so each test
        // collects only its own players.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static SettingsActivity open(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idling runs work the screen posted while starting, before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the preference's row in the screen's list. */
    static void click(SettingsActivity activity, Preference preference) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by identity, because the adapter holds the Preference objects themselves.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only preferences shown in this screen's list can be clicked; any other preference fails
        // the test.
        throw new AssertionError("not listed: " + preference.getTitle());
    }

    /** Taps a list preference's row, then the entry whose value is given, in its dialog. */
    static void choose(SettingsActivity activity, ListPreference list, String value) {
        click(activity, list);
        // findIndexOfValue maps the value to its entry position, such as the index of 60 among the
        // sync timer values; a value not in the list gives -1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list.findIndexOfValue(value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> sourceTitles(SettingsActivity activity) {
        // Index 1 of the screen is the sources category.
        PreferenceCategory sources = (PreferenceCategory) activity.getPreferenceScreen().getPreference(1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < sources.getPreferenceCount(); i++) {
            CheckBoxPreference box = (CheckBoxPreference) sources.getPreference(i);
            // Each box's key is its title plus the club code; for example, Tipsbladet with BIF
            // gives TipsbladetBIF.
            assertEquals(box.getTitle() + clubOf(activity), box.getKey());
            titles.add(box.getTitle().toString());
        }
        return titles;
    }

    static String clubOf(SettingsActivity activity) {
        // BIF when no club has been chosen.
        return PreferenceManager.getDefaultSharedPreferences(activity).getString("selected_club", "BIF");
    }

    static List<String> subtitles(String club) {
        List<String> titles = new ArrayList<>();
        // Subtitles come in the order NewsSources keeps them, so list equality checks order too.
        for (NewsCard card : NewsSources.getInstance().getClubSources().get(club).getSources()) titles.add(card.getSubtitle());
        return titles;
    }

    @Test public void choosingAClubStoresItAndRestartsOnItsSources() {
        SettingsActivity activity = open(null);
        assertEquals(subtitles("BIF"), sourceTitles(activity));

        // Choosing a club stores it, sets first_run, logs club_selected and restarts this screen.
        choose(activity, (ListPreference) activity.findPreference("selected_club"), "SØN");

        assertEquals("SØN", prefs.getString("selected_club", null));
        assertTrue(prefs.getBoolean("first_run", false));
        assertTrue(MainActivityTest.tracked("club_selected"));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted screen, opened with the intent it asked for, lists the new club's sources.
        List<String> titles = sourceTitles(open(restart));
        assertEquals(subtitles("SØN"), titles);
        assertTrue(titles.contains("SØN Officiel Twitter"));
    }

    @Test public void tickingSetsFirstRunAndUntickingDeletesTheSourcesItems() {
        SettingsActivity activity = open(null);
        CheckBoxPreference box = (CheckBoxPreference) activity.findPreference("TipsbladetBIF");
        NewsStore store = NewsStore.getInstance(activity);
        NewsItem item = new NewsItem();
        item.setSourceName("Tipsbladet");
        item.setTitle("Kamp i aften");
        store.insertNewsItem(item);

        // Ticking leaves the source's existing items in the store.
        click(activity, box);
        assertTrue(prefs.getBoolean("TipsbladetBIF", false));
        assertTrue(prefs.getBoolean("first_run", false));
        assertEquals(1, store.getItemsBySource("Tipsbladet").size());

        // Unticking removes every stored item whose source name is Tipsbladet.
        click(activity, box);
        assertFalse(prefs.getBoolean("TipsbladetBIF", true));
        assertTrue(store.getItemsBySource("Tipsbladet").isEmpty());
    }

    @Test public void remindsToChooseSourcesOnlyWhileNoneIsTicked() {
        SettingsActivity activity = open(null);
        // With no source ticked, opening the screen shows the reminder dialog.
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reminder.isShowing());
        assertEquals(activity.getString(R.string.need_to_choose_newssources), shadowOf(reminder).getTitle());
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.isShowing());

        click(activity, activity.findPreference("Bold.dkBIF"));
        // With one source ticked, reopening shows no new dialog, so the latest dialog is still the
        // first one.
        open(null);
        assertSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test public void syncSettingsAreStoredUnderTheKeysTheServicesRead() {
        prefs.edit().putString("selected_club", "SØN").commit();
        // The shadow player needs media info for the sound resource: a 300 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://net.sylelin.superliga.app/" + R.raw.soen),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        SettingsActivity activity = open(null);

        click(activity, activity.findPreference("settings_synchronize"));
        // Sets the sync interval to 60, which is stored as a string.
        choose(activity, (ListPreference) activity.findPreference("list_preference_sync_timers"), "60");
        click(activity, activity.findPreference("settings_notification_multiple"));
        click(activity, activity.findPreference("settings_synchronize_vibrate"));
        click(activity, activity.findPreference("settings_synchronize_sound"));

        // services/NewsService and services/FetcherService read these keys.
        assertTrue(prefs.getBoolean("settings_synchronize", false));
        assertEquals(60, Integer.parseInt(prefs.getString("list_preference_sync_timers", "15")));
        assertTrue(prefs.getBoolean("settings_notification_multiple", false));
        assertTrue(prefs.getBoolean("settings_synchronize_vibrate", false));
        assertTrue(prefs.getBoolean("settings_synchronize_sound", false));
        // Ticking the sound box plays exactly one preview, and it plays R.raw.soen for the chosen
        // club.
        assertEquals(1, players.size());
        assertEquals(R.raw.soen, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 400 ms is past the 300 ms duration; by then the player is in END, a state reached only
        // through release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test public void colourSchemeIsSavedForTheOtherScreensAndLeavingAsksForARefresh() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        ListPreference schemes = (ListPreference) activity.getPreferenceScreen()
                .getPreference(activity.getPreferenceScreen().getPreferenceCount() - 1);

        choose(activity, schemes, "Rød");

        // Credits is a separate screen that reads the saved scheme; its background takes the
        // colour resource farveskema_roed.
        Credits credits = Robolectric.buildActivity(Credits.class).setup().get();
        assertEquals(activity.getResources().getColor(R.color.farveskema_roed),
                ((ColorDrawable) credits.findViewById(R.id.relative_credits).getBackground()).getColor());
        // Cleared first, so the check below proves that pausing and stopping set the flag.
        RefreshState.getInstance().setRefreshing(false);
        controller.pause().stop();
        assertTrue(RefreshState.getInstance().isRefreshing());
    }
}
