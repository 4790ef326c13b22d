package net.sylelin.superliga.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.google.a.a.a.au;
import com.google.a.a.a.p;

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
        // position indexes activity.drawerItems, so that list must be in adapter order. The title
        // is lower-cased before it is passed on.
        p.a(activity.getBaseContext()).a(au.a("drawer_selection", "new_source_selected", activity.drawerItems.get(position)
                .getTitle().toLowerCase(), null).a());
        activity.selectItem(position);
    }
}
