/*
 * The fields are package-visible and stay null until AssistsAdapter.getView assigns them when it
 * inflates a row.
 */
package adapters;

import android.widget.TextView;

/**
 * Child views of one assists_item row, looked up once at inflation and kept in the row's tag.
 */
class AssistsViewHolder {
    final AssistsAdapter adapter;
    TextView rank;
    TextView player;
    TextView club;
    TextView count;

    AssistsViewHolder(AssistsAdapter adapter) {
        this.adapter = adapter;
    }

}
