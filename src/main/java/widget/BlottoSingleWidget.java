package widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
public class BlottoSingleWidget extends AppWidgetProvider {

    /**
     * Action carried by this widget's tap broadcasts. onReceive reacts only to intents with
     * exactly this action.
     */
    public static String broadcastAction = "YourAwesomeAction";
    static RemoteViews remoteViews;

    /**
     * Static, so it is shared by every instance of this widget. One tap moves the shown item on
     * all of them.
     */
    public static int itemIndex = 0;

    /**
     * Shows the item at itemIndex and wires a tap to send broadcastAction back to this provider.
     * With no news items, the layout's own content is pushed and no tap action or icon is set.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        CharSequence widgetText = context.getString(R.string.appwidget_text);
        ArrayList<NewsItem> newsItems = NewsStore.getInstance(context).getSortedNewsItems();
// Construct the RemoteViews object

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.blotto_single_widget);


        if (itemIndex >= newsItems.size()) itemIndex = 0;
        if (newsItems.size() > 0) {
            remoteViews.setTextViewText(R.id.widget_t_body_1, newsItems.get(itemIndex).getBody());
            // The timestamp is read as milliseconds since the epoch and printed in Date's default
            // format and time zone.
            remoteViews.setTextViewText(R.id.widget_t_date_1, new Date(newsItems.get(itemIndex).getTimestamp()).toString());
            remoteViews.setTextViewText(R.id.widget_t_source_1, newsItems.get(itemIndex).getSourceName());

            Intent intentUpdate = new Intent(context, BlottoSingleWidget.class);
            intentUpdate.setAction(broadcastAction);

            // Request code 0 and no flags yield the same PendingIntent for every widget id, so
            // every tap sends one identical broadcast.
            PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context,
                    0, intentUpdate, 0);

            // setup onclick listener
            remoteViews.setOnClickPendingIntent(R.id.widget_linear_outer, actionPendingIntent);

            remoteViews.setImageViewResource(R.id.widget_icon, TeamIcons.getInstance().getTeamIcon(context));
        }
// Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first so the base class still routes standard widget broadcasts, such as updates,
        // to onUpdate.
        super.onReceive(context, intent);

        // itemIndex is advanced before redrawing, so each tap shows the next item in sorted order,
        // and the first again after the last.
        if (intent.getAction().equals(broadcastAction)) {
            itemIndex++;
            //here you can update your widget
            Log.d("PUSH", "PUSHED");

            ArrayList<NewsItem> newsItems = NewsStore.getInstance(context).getSortedNewsItems();
            if (itemIndex >= newsItems.size()) itemIndex = 0;

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            ComponentName componentName = new ComponentName(context, BlottoSingleWidget.class);

            // Redraws every placed instance rather than only the tapped one, since they all read
            // the same itemIndex.
            int[] widgets = appWidgetManager.getAppWidgetIds(componentName);

            for (int appWidgetId : widgets) {


                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.blotto_single_widget);


                if (newsItems.size() > 0) {
                    views.setTextViewText(R.id.widget_t_body_1, newsItems.get(itemIndex).getBody());
                    views.setTextViewText(R.id.widget_t_date_1, new Date(newsItems.get(itemIndex).getTimestamp()).toString());
                    views.setTextViewText(R.id.widget_t_source_1, newsItems.get(itemIndex).getSourceName());
                    // The redraw replaces the whole widget, so the tap action and icon are set again.
                    views.setOnClickPendingIntent(R.id.widget_linear_outer, PendingIntent.getBroadcast(context,
                            0, new Intent(context, BlottoSingleWidget.class).setAction(broadcastAction), 0));
                    views.setImageViewResource(R.id.widget_icon, TeamIcons.getInstance().getTeamIcon(context));
                }

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }

        }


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
