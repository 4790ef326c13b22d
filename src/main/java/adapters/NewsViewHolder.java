/*
 * Keeps the body, source, date and source-bar views of one NewsAdapter row for reuse.
 */
package adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

class NewsViewHolder {

    final NewsAdapter adapter;
    TextView body;
    TextView source;
    TextView date;
    RelativeLayout sourceBar;

    NewsViewHolder(NewsAdapter adapter) {
        this.adapter = adapter;
    }
}
