/*
 * Caches the four card-count text views and the club logo of one CardsAdapter row, so rebinding
 * skips view lookups.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CardsViewHolder {
    final CardsAdapter adapter;
    TextView yellowCards;
    TextView redCards;
    TextView totalCards;
    TextView avgCards;
    ImageView clubLogo;

    CardsViewHolder(CardsAdapter adapter) {
        this.adapter = adapter;
    }

}
