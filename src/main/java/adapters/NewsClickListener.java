/*
 * Records an analytics event for a tapped news row, then opens the item's link in whatever app
 * handles ACTION_VIEW for that URI.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.club.ClubNames;
import app.sports.NewsItem;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final NewsItem item;
    final int position;

    NewsClickListener(NewsAdapter adapter, NewsItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EasyTracker googleTracker = EasyTracker.getInstance(adapter.context);

        // The category is a fixed name, the action is the current club name, the label is the
        // link, and the value is the row position captured at bind time.
        googleTracker.send(MapBuilder
                .createEvent("newsitem_click_and_position", ClubNames.getInstance().getClubName(adapter.context).toString(), item.getLink(), Long.valueOf(position))
                .build());

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
        adapter.context.startActivity(browserIntent);
    }
}
