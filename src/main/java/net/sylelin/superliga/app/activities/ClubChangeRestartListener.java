package net.sylelin.superliga.app.activities;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;

import app.news.NewsStore;
import app.news.RefreshState;

class ClubChangeRestartListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;
    final Context context;

    ClubChangeRestartListener(SettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Sets first_run with commit, which writes before returning. The restart is only queued, so
     * returning true stores the new club before the new screen lists its sources.
     */
    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        /** Report the change to analytics, in place of ClubPreferenceListener. */
        new ClubPreferenceListener(activity).onPreferenceChange(preference, newValue);
        /** Activate the store. */
        NewsStore.getInstance(context);
        /** Trigger a refresh. */
        RefreshState.getInstance().setRefreshing(true);
        /** Reset NSources-dependent settings */
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_run", true).commit();
        /** Restart the activity, to display the newssources of the new club. */
        Intent data = activity.getIntent();
        // The same intent is reused, so the restarted screen gets the same extras.
        activity.finish();
        activity.startActivity(data);
        return true;
    }
}
