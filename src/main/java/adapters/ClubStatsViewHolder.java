/*
 * Package-private holder for one row's views: a number, four texts, the club name and the logo,
 * plus the adapter given to the constructor.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one stats_gen_item row as ClubStatsAdapter fills them.
 */
class ClubStatsViewHolder {
    final ClubStatsAdapter adapter;
    TextView number;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView clubName;
    ImageView clubLogo;

    ClubStatsViewHolder(ClubStatsAdapter adapter) {
        this.adapter = adapter;
    }

}
