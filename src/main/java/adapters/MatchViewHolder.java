/*
 * Holds the views of one MatchAdapter row, including the calendar button whose listener is
 * replaced on every bind.
 */
package adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class MatchViewHolder {
    final MatchAdapter adapter;
    TextView date;
    TextView score;
    ImageView team1Logo;
    ImageView team2Logo;
    ImageView televisionLogo;
    ImageButton calendarButton;

    MatchViewHolder(MatchAdapter adapter) {
        this.adapter = adapter;
    }

}
