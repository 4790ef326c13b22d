package widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import app.club.TeamIcons;

import app.news.NewsStore;

import app.sports.NewsItem;

import java.util.ArrayList;
import java.util.Date;

import net.sylelin.superliga.app.R;

/**
 * Implementation of App Widget functionality.
 */
public class BlottoWidget extends AppWidgetProvider {

    /**
     * Fills the four rows from the first four sorted news items, top row first, and sets the team
     * icon. With fewer than four items, nothing is set and the bare layout is pushed.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {
        CharSequence widgetText = context.getString(R.string.appwidget_text);
// Construct the RemoteViews object
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.blotto_widget);

        ArrayList<NewsItem> newsItems = NewsStore.getInstance(context).getSortedNewsItems();

        if (newsItems.size() > 3) {

            remoteViews.setTextViewText(R.id.widget_t_body_1, newsItems.get(0).getBody());
            remoteViews.setTextViewText(R.id.widget_t_body_2, newsItems.get(1).getBody());
            remoteViews.setTextViewText(R.id.widget_t_body_3, newsItems.get(2).getBody());
            remoteViews.setTextViewText(R.id.widget_t_body_4, newsItems.get(3).getBody());

            // Timestamps are read as milliseconds since the epoch. Date.toString prints them in
            // the device's default time zone.
            remoteViews.setTextViewText(R.id.widget_t_date_1,  new Date(newsItems.get(0).getTimestamp()).toString());
            remoteViews.setTextViewText(R.id.widget_t_date_2, new Date(newsItems.get(1).getTimestamp()).toString());
            remoteViews.setTextViewText(R.id.widget_t_date_3, new Date(newsItems.get(2).getTimestamp()).toString());
            remoteViews.setTextViewText(R.id.widget_t_date_4, new Date(newsItems.get(3).getTimestamp()).toString());

            remoteViews.setTextViewText(R.id.widget_t_source_1, newsItems.get(0).getSourceName());
            remoteViews.setTextViewText(R.id.widget_t_source_2, newsItems.get(1).getSourceName());
            remoteViews.setTextViewText(R.id.widget_t_source_3, newsItems.get(2).getSourceName());
            remoteViews.setTextViewText(R.id.widget_t_source_4, newsItems.get(3).getSourceName());

            // The icon is set only inside this branch, so fewer than four items leave the layout's
            // default image.
            remoteViews.setImageViewResource(R.id.widget_icon, TeamIcons.getInstance().getTeamIcon(context));
        }
// Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
