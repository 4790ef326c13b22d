/*
 * Saves a chosen color scheme by comparing the new list value with the name of each ColorProfile
 * and passing the match to ThemeManager.
 */
package net.sylelin.superliga.app.activities;

import android.preference.Preference;

import app.club.ColorProfile;
import app.club.ThemeManager;

class ColorSchemeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivity activity;

    ColorSchemeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        /** If the color-scheme is changing. */
        for (ColorProfile profile : ColorProfile.values()) {
            // SettingsActivity builds the list values from profile.toString(), so a choice matches
            // its profile by name.
            if (profile.toString().equals(newValue)) {
                /** Activate manager. */
                ThemeManager.getInstance(activity.getBaseContext());
                /** if we match one of the available. */
                ThemeManager.saveProfile(profile);
            }
        }
        // True is returned even when nothing matched, so the value is stored anyway.
        return true;
    }
}
