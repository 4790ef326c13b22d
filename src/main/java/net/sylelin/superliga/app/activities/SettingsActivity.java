/*
 * Builds the whole settings screen in code on top of preferences.xml. It covers club choice, one
 * checkbox per news source of the selected club, background sync options and color scheme.
 * Listener classes react to changes: a club change reports analytics and restarts this activity,
 * ticking or unticking a source triggers a refresh, the sound option plays a sample, and a scheme
 * choice is saved to ThemeManager. If no source of the current club is ticked, a dialog asks the
 * user to choose some. Leaving the screen always sets the shared refresh flag.
 */
package net.sylelin.superliga.app.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import app.club.ClubIndex;
import app.club.ClubPreference;
import app.club.ColorProfile;
import app.club.TeamIcons;
import app.news.NewsSources;
import app.news.RefreshState;
import app.sports.NewsCard;

import java.util.ArrayList;

import net.sylelin.superliga.app.R;

public class SettingsActivity extends PreferenceActivity {
    /**
     * Each call makes a new MediaPlayer for the resource id ClubIndex gives for the selected club.
     * PlayerCompletionListener releases it once it finishes.
     */
    public void playSound() {
        MediaPlayer mp = MediaPlayer.create(this, ClubIndex.getInstance().getSelectedClubIndex(this));
        mp.setOnCompletionListener(new PlayerCompletionListener(this));
        /** start playing sound */
        mp.start();
    }

    /**
     * Preferences appear in the order addPreference is called below. The NewApi suppression covers
     * setIcon and SwitchPreference on older platforms.
     */
    @SuppressLint("NewApi") @Override protected void onCreate(Bundle savedInstanceState) {
        /** Call the super implementation */
        super.onCreate(savedInstanceState);

        /** Style the actionbar */
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BluishGrey2)));
        // The home icon is shown as a back arrow, and onOptionsItemSelected treats it as finish().
        getActionBar().setHomeButtonEnabled(true);
        getActionBar().setIcon(R.drawable.back);

        /** Add the preference resources from preferences.xml to the view */
        addPreferencesFromResource(R.xml.preferences);

        /** Look up the preference-screen */
        PreferenceScreen screen = (PreferenceScreen)this.getPreferenceManager().findPreference("prefscreen");

        /** Creating an instance of ListPreference for the club selection. */
        ListPreference clubs = new ListPreference(this);
        {
            /** Fetch the entries from the R class and set them. */
            clubs.setEntries(getResources().getStringArray(R.array.entries_setting_club));
        }
        /** Generic parameters for the settings */
        {
            // The stored value is the entry value at the same index as the shown label, so the two
            // arrays must match in length and order. Two change listeners are set on this list,
            // and the second replaces the first. ClubChangeRestartListener calls
            // ClubPreferenceListener itself, so analytics are still sent.
            clubs.setKey("selected_club");
            clubs.setSummary(getString(R.string.choose_club));
            clubs.setTitle("Klubber");
            clubs.setEntryValues(getResources().getStringArray(R.array.setting_clubs));
        }
        /** Report changes of the selected club to analytics. */
        clubs.setOnPreferenceChangeListener(new ClubPreferenceListener(this));
        /** Add the club list to the screen. */
        screen.addPreference(clubs);

        /** If the user sets a new favorite club, the activity restarts */
        clubs.setOnPreferenceChangeListener(new ClubChangeRestartListener(this, this));

        /** Create a new category to display all newssources */
        PreferenceCategory newsSourceCategory = new PreferenceCategory(this);
        // This category collects one checkbox per news source of the currently selected club.
        newsSourceCategory.setTitle("Nyhedskilder");
        newsSourceCategory.setSummary("Vælg hvilke kilder du vil se og modtage opdateringer fra");
        screen.addPreference(newsSourceCategory);

        /** Go through the list of club sources. */
        for (NewsCard newssource : NewsSources.getInstance().getClubSources().get(ClubPreference.getInstance()
                .getSelectedClub(this)).getSources()) {
            CheckBoxPreference cBox = new CheckBoxPreference(this);

            // The key joins the subtitle and the selected club, so ticks are stored per club.
            // Subtitle "X" with club "Y" gives key "XY", and the reminder check below rebuilds the
            // same key.
            cBox.setKey(newssource.getSubtitle() + ClubPreference.getInstance().getSelectedClub(this));

            cBox.setTitle(newssource.getSubtitle());

            cBox.setChecked(false);

            cBox.setEnabled(true);

            // The listener keeps the NewsCard, so unticking can delete that source's stored news
            // by subtitle.
            cBox.setOnPreferenceChangeListener(new NewsSourceListener(this, this, newssource));

            // setIcon on a preference needs Honeycomb or later, so older devices show no icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                cBox.setIcon(TeamIcons.getInstance().getSourceIcon(newssource));
            }

            if (screen != null) {
                Log.e("CheckBoxTitle in SettingsActivity", newssource.getSubtitle());
                newsSourceCategory.addPreference(cBox);
            } else {
                Log.e("PreferenceScreen in SettingsActivity", "null");
            }
        }

        /** If the user hasn't made a selection yet, remind him/her about it. */
        {
            // The reminder reads the same source list straight from the saved preferences.
            ArrayList<NewsCard> sources = NewsSources.getInstance().getClubSources().get(ClubPreference.getInstance()
                    .getSelectedClub(
                            this)).getSources();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean anySelected = false;
            /** Search the list, if we find one that is selected. */
            for (NewsCard prefSource : sources) {
                // Ticks are ORed together and a missing key counts as false. An empty source list
                // leaves anySelected false, so the dialog appears.
                anySelected = prefs.getBoolean(prefSource.getSubtitle() + ClubPreference.getInstance().getSelectedClub(this), false) || anySelected;
            }
            if (!anySelected) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.need_to_choose_newssources));
                // The button listener does nothing, so OK only dismisses the dialog.
                builder.setPositiveButton("Ok", new DialogClickListener(this));
                builder.setMessage(getString(R.string.first_run_explanation));
                builder.create().show();
            }
        }
        screen.addPreference(newsSourceCategory);

        PreferenceCategory updatePreferences = new PreferenceCategory(this);
        {
            updatePreferences.setTitle("Synkronisering");
            screen.addPreference(updatePreferences);
        }

        /** Create a checkbox to enable/disable background synchronization */
        CheckBoxPreference onOrOff = new CheckBoxPreference(this);
        {
            // Saved as a boolean under settings_synchronize.
            onOrOff.setKey("settings_synchronize");
            /** Define text strings for the CheckBoxPreference */
            onOrOff.setSummary("Vælg for at modtage notifikationer om de seneste nyheder");
            onOrOff.setTitle("Synkroniser i baggrunden");
            screen.addPreference(onOrOff);
        }


        /** Adjust update frequencies */
        {
            ListPreference updateRate = new ListPreference(this);
            updateRate.setDialogTitle(getResources().getString(R.string.update_frequency_dialog_choose_how_often));
            /**
             * Set the values to be displayed for the frequencies
             * one can select.
             */
            updateRate.setEntries(getResources().getStringArray(R.array.setting_sync_timers));
            // Labels come from setting_sync_timers and the stored values from
            // setting_sync_timers_values, paired by index.
            updateRate.setEntryValues(getResources().getStringArray(R.array.setting_sync_timers_values));
            {
                /** Define text strings for the ListPreference */
                updateRate.setKey("list_preference_sync_timers");
                updateRate.setTitle(getResources().getString(R.string.update_frequency));
                updateRate.setSummary(getResources().getString(R.string.update_frequency_how_often));
            }
            screen.addPreference(updateRate);

            /** Setting to activate sound when notification appears. */
            CheckBoxPreference beemmmmmp = new CheckBoxPreference(this);
            beemmmmmp.setSummary("Lyden er din klubs forkortelse i morsekode");
            beemmmmmp.setTitle(getResources().getString(R.string.update_play_sound_title));
            beemmmmmp.setKey("settings_synchronize_sound");
            // The sample plays on every change, both ticking and unticking.
            beemmmmmp.setOnPreferenceChangeListener(new SoundPreferenceListener(this));
            screen.addPreference(beemmmmmp);

            /** For notification settings */
            SwitchPreference notificationPreferenceSetting = new SwitchPreference(this);
            {
                notificationPreferenceSetting.setTitle(getResources().getString(R.string.update_notification_multiple_or_single));
                // Saved as a boolean under settings_notification_multiple. The switch shows "Ja"
                // or "Nej".
                notificationPreferenceSetting.setKey("settings_notification_multiple");
                notificationPreferenceSetting.setSwitchTextOn("Ja");
                notificationPreferenceSetting.setSwitchTextOff("Nej");
                notificationPreferenceSetting.setSummary(getResources().getString(R.string.update_notification_multiple_or_single_summary));
                screen.addPreference(notificationPreferenceSetting);
            }

            CheckBoxPreference vibrateForNotification = new CheckBoxPreference(this);
            vibrateForNotification.setTitle("Vibrer når der kommer en ny notifikation");
            // Saved as a boolean under settings_synchronize_vibrate.
            vibrateForNotification.setKey("settings_synchronize_vibrate");
            screen.addPreference(vibrateForNotification);
        }

        PreferenceCategory colorSchemePreferences = new PreferenceCategory(this);
        {
            colorSchemePreferences.setTitle("Vælg farveskema til Blotto");
            screen.addPreference(colorSchemePreferences);
        }

        ListPreference colorSchemes = new ListPreference(this);
        {
            // Labels and values are built from the same ColorProfile names, so the stored value is
            // a profile's toString() and ColorSchemeListener can match it back.
            ArrayList<CharSequence> colorSchemeEntries = new ArrayList<CharSequence>();
            for (ColorProfile profile : ColorProfile.values()) {
                colorSchemeEntries.add(profile.toString());
            }

            colorSchemes.setTitle("Farveskemaer");
            // The arrays are sized to the list, so toArray fills them in place.
            colorSchemes.setEntries(colorSchemeEntries.toArray(new CharSequence[colorSchemeEntries.size()]));
            colorSchemes.setEntryValues(colorSchemeEntries.toArray(new CharSequence[colorSchemeEntries.size()]));
        }
        colorSchemes.setOnPreferenceChangeListener(new ColorSchemeListener(this));
        screen.addPreference(colorSchemes);
    }

    /**
     * No menu of its own is added; the default from the superclass is kept.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen and returns true. Any other item goes to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The shared refresh flag is set every time this screen stops, whether or not anything was
     * changed.
     */
    @Override public void onStop() {
        /** Call onStop */
        super.onStop();
        /** Trigger a refresh. */
        RefreshState.getInstance().setRefreshing(true);
    }
}
