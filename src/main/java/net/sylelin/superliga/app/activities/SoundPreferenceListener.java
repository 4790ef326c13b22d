/*
 * Plays the selected club's sound through SettingsActivity each time the notification-sound
 * checkbox is toggled, either way, and lets the change be saved.
 */
package net.sylelin.superliga.app.activities;

import android.preference.Preference;

class SoundPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    SoundPreferenceListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        activity.playSound();
        return true;
    }
}
