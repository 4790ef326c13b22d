/*
 * Item-click listener that FilterNewsTask attaches to the news list once a filtered load finishes,
 * keeping that task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class FilterNewsClickListener implements AdapterView.OnItemClickListener {
    final FilterNewsTask owner;

    FilterNewsClickListener(FilterNewsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
