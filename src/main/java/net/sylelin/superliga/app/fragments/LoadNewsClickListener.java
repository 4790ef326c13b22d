/*
 * Item-click listener that LoadNewsTask attaches to the news list after a news load, keeping that
 * task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class LoadNewsClickListener implements AdapterView.OnItemClickListener {
    final LoadNewsTask owner;

    LoadNewsClickListener(LoadNewsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
