package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps a reference to the NewsSourceSortTask that created this listener.
 */
class SourceItemClickListener implements AdapterView.OnItemClickListener {
    final NewsSourceSortTask owner;

    SourceItemClickListener(NewsSourceSortTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
