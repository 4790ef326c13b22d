package net.sylelin.superliga.app.activities;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;

import app.club.ClubNames;
import app.news.NewsStore;
import app.news.RefreshState;
import app.sports.NewsCard;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * This listener removes/deactivates sources when the user have unticked in the settings, and
 * triggers a refresh so that sources previously un-ticked and getting ticked are updated
 * automatically.
 *
 */
class NewsSourceListener implements Preference.OnPreferenceChangeListener {
// ------------------------------ FIELDS ------------------------------

    final NewsCard source;
    final Context context;
    final SettingsActivity activity;

    NewsSourceListener(SettingsActivity activity, Context context, NewsCard newssource) {
        this.activity = activity;
        this.context = context;
        this.source = newssource;
    }

    /**
     * newValue is the checkbox's new Boolean state. The refresh flag is set whether the box is
     * ticked or unticked.
     */
    @Override public boolean onPreferenceChange(Preference preference, Object newValue) {
        /** Trigger a refresh. */
        RefreshState.getInstance().setRefreshing(true);
        /** De-activate the store here. */
        if (!((Boolean) newValue)) {
            // Unticking deletes everything stored for this source, matched by its subtitle.
            NewsStore.getInstance(context).deleteBySource(source.getSubtitle());
        } else {
            EasyTracker.getInstance(activity.getBaseContext()).send(MapBuilder.createEvent("newssource_selected", ClubNames.getInstance().getClubName(activity
                    .getBaseContext()).toString(), newValue.toString(), 1L).build());
            // Sets the same first_run flag as a club change. apply writes in the background,
            // unlike the commit used there.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_run", true)
                    .apply();
        }
        return true;
    }
}
