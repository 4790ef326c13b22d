package net.sylelin.superliga.app.activities;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * This class represents the toggle for the drawer.
 *
 */
class DrawerToggle extends ActionBarDrawerToggle {
// ------------------------------ FIELDS ------------------------------
    final MainActivity activity;

    // --------------------------- CONSTRUCTORS ---------------------------
    DrawerToggle(MainActivity activity, Activity activityToCreateIn,
                 DrawerLayout drawerLayout, int drawerImage, int drawerOpenDescRes, int drawerCloseDescRes) {
        // activity is the MainActivity whose menu gets rebuilt; activityToCreateIn is only handed
        // to the toggle.
        super(activityToCreateIn, drawerLayout, drawerImage, drawerOpenDescRes, drawerCloseDescRes);
        this.activity = activity;
    }

// -------------------------- OTHER METHODS --------------------------

    /**
     * Called when a drawer has settled in a completely closed state.
     *
     * @param drawerView Drawer view that is now closed
     */
    @Override public void onDrawerClosed(View drawerView) {
        // Invalidating makes the options menu be prepared again, so items can match the closed
        // drawer.
        activity.invalidateOptionsMenu();
    }

    /**
     * Called when a drawer has settled in a completely open state.
     * The drawer is interactive at this point.
     *
     * @param drawerView Drawer view that is now open
     */
    @Override public void onDrawerOpened(View drawerView) {
        // Same as on close, so the menu can match the open drawer.
        activity.invalidateOptionsMenu();
    }
}
