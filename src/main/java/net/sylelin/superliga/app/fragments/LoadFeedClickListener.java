/*
 * Item-click listener that LoadFeedTask attaches to the news list after a feed load, keeping that
 * task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class LoadFeedClickListener implements AdapterView.OnItemClickListener {
    final LoadFeedTask owner;

    LoadFeedClickListener(LoadFeedTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
