/*
 * Extends FeedLoader, so the fetch runs in the superclass and only the reaction to its result is
 * added here. onPostExecute first lets the superclass handle the result, then reads NewsStore's
 * items flagged new. It builds one shared text from them in FetcherService.notificationText and
 * posts notifications as the stored preference chooses.
 */
package services;

import android.content.Context;
import android.content.SharedPreferences;

import app.club.NotificationCounter;
import app.news.NewsStore;
import app.sports.NewsItem;

import feed.FeedLoader;

import java.util.List;

/**
 * The background check FetcherService runs on every alarm: a quiet FeedLoader fetches the
 * selected club's enabled sources without touching any screen, then the stored items flagged new
 * are notified, one notification each or, with "settings_notification_multiple" off, one summary
 * under the id 1987 that MainActivity cancels.
 */
public class MatchesLoadTask extends FeedLoader {

    private final FetcherService service;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    public MatchesLoadTask(FetcherService service, Context context, SharedPreferences sharedPreferences) {
        // Starts from the stored "timestamp_last_checked", or from 0 when none was ever saved.
        super(context, sharedPreferences.getLong("timestamp_last_checked", 0), null, true, null);
        this.service = service;
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Called first, so the superclass handles the result before the store is read.
        super.onPostExecute(o);
        List<NewsItem> newItems = NewsStore.getInstance(context).getAllNewItems();
        // With no new items, the shared text is left as it was and nothing is shown.
        if (newItems.isEmpty()) {
            return;
        }
        // One line per new item; the summary body, and what showNotification logs.
        StringBuilder text = new StringBuilder();
        for (NewsItem item : newItems) {
            text.append(item.getSourceName()).append(": ").append(item.getBody()).append("\n");
        }
        // trim drops the final newline: two items give "A: x\nB: y".
        FetcherService.notificationText = text.toString().trim();

        // Defaults to one notification per item when the preference was never set.
        if (sharedPreferences.getBoolean("settings_notification_multiple", true)) {
            for (NewsItem item : newItems) {
                // Each put overwrites the one before, so after the loop only the id of the last
                // item's notification is stored.
                int uniqueId = NotificationCounter.getInstance().nextNotificationId(context);
                service.showNotification(context, item, uniqueId);
                // MainActivity cancels the id stored here.
                sharedPreferences.edit().putInt("notification_id", uniqueId).apply();
            }
        } else {
            FetcherService.showGenericNotification(context, 1987);
        }
    }
}
