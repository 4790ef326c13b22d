/*
 * Item-click listener that LoadTeamNewsTask attaches to the news list after a team-news load,
 * keeping that task as its owner.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class LoadTeamNewsClickListener implements AdapterView.OnItemClickListener {
    final LoadTeamNewsTask owner;

    LoadTeamNewsClickListener(LoadTeamNewsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
