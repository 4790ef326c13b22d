/*
 * Handles taps in the main drawer: it logs a drawer_selection analytics event with the tapped
 * item's lowercased title, then asks MainActivity to show that item.
 */
package net.sylelin.superliga.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the action which happens for the chosen item in the drawer.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes activity.drawerItems directly, so that list must match what the drawer
        // shows.
        EasyTracker.getInstance(activity.getBaseContext()).send(MapBuilder.createEvent("drawer_selection", "new_source_selected", activity.drawerItems.get(position)
                .getTitle().toLowerCase(), null).build());
        activity.selectItem(position);
    }
}
