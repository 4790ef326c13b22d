/*
 * Item-click listener that LoadSourcesTask attaches to the news list after a listing load, keeping
 * that task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class LoadSourcesClickListener implements AdapterView.OnItemClickListener {
    final LoadSourcesTask owner;

    LoadSourcesClickListener(LoadSourcesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
