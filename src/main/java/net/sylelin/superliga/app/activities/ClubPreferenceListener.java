/*
 * Sends a club_selected analytics event whenever the club preference changes, labelled with the
 * club name from ClubNames and the new value, then lets the change be saved.
 */
package net.sylelin.superliga.app.activities;

import android.preference.Preference;

import app.club.ClubNames;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class ClubPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    ClubPreferenceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        EasyTracker.getInstance(activity.getBaseContext()).send(MapBuilder.createEvent("club_selected", ClubNames.getInstance().getClubName(activity.getBaseContext())
                .toString(), newValue.toString(), 1L).build());
        // Returning true lets the preference store newValue.
        return true;
    }
}
