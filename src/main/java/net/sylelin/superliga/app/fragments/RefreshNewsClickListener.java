/*
 * Item-click listener that RefreshNewsTask attaches to the news list after a refresh, keeping that
 * task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class RefreshNewsClickListener implements AdapterView.OnItemClickListener {
    final RefreshNewsTask owner;

    RefreshNewsClickListener(RefreshNewsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
