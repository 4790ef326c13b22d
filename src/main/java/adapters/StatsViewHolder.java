/*
 * Caches the number, name, four detail text views and logo of one StatsAdapter row, so rebinding
 * needs no lookups.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

class StatsViewHolder {
    final StatsAdapter adapter;
    TextView number;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView clubName;
    ImageView clubLogo;

    StatsViewHolder(StatsAdapter adapter) {
        this.adapter = adapter;
    }

}
