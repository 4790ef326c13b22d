/*
 * StandingsAdapter creates one at inflation, stores it as the row's tag and then reads the eight
 * texts by fixed index.
 */
package net.sylelin.superliga.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one standings_item row: the eight texts in column order (rank, team, matches,
 * wins, ties, losses, goals, points) and the group icon.
 */
class StandingsViewHolder {
    final StandingsAdapter adapter;
    TextView[] texts;
    ImageView group;

    StandingsViewHolder(StandingsAdapter adapter) {
        this.adapter = adapter;
    }

}
