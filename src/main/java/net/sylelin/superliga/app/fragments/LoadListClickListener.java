/*
 * Item-click listener that LoadListTask attaches to the news list after a timeline load, keeping
 * that task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class LoadListClickListener implements AdapterView.OnItemClickListener {
    final LoadListTask owner;

    LoadListClickListener(LoadListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
