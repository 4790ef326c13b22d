/*
 * Binds Player rows to the assists_item layout for a list view. getView inflates a row only when
 * no recycled view is passed in. On that path it sets the theme background, a face loaded from the
 * assets and the theme text colour on four text views, and keeps them in an AssistsViewHolder as
 * the row's tag. Every call, inflated or recycled, then resets the four texts from the Player at
 * that position.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.club.ThemeManager;
import app.sports.Player;
import net.sylelin.superliga.app.R;

/**
 * Player lists of the statistics screen (assists, top scorers, clean sheets, penalties). The name
 * field holds the rank; nationality, position and team carry whatever each load task put there.
 */
public class AssistsAdapter extends BaseAdapter {
	/**
	 * Held by reference as a raw list; every element must be a Player or the cast in getView
	 * throws.
	 */
	ArrayList items;
	Context context;

	public AssistsAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when earlier entries are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Player rowItem = (Player) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AssistsViewHolder holder;
		// Fonts and theme colours are applied when a row is inflated; texts on every bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.assists_item, null);
			holder = new AssistsViewHolder(this);
			LinearLayout backgroundColorLayout = (LinearLayout) convertView.findViewById(R.id.linear_standings);
			// ThemeManager is read only on this inflation path, so a recycled row keeps the
			// colours it was created with.
			backgroundColorLayout.setBackgroundColor(ThemeManager.getInstance(context).getBackgroundColor());

			// createFromAsset throws if tahoma.ttf is absent from the assets; the face is loaded
			// anew for each inflated row.
			Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");

			holder.rank = (TextView) convertView.findViewById(R.id.tv_assists_rank);
			holder.rank.setTypeface(typeFace);
			holder.rank.setTextColor(ThemeManager.getInstance(context).getTextColor());
			holder.player = (TextView) convertView.findViewById(R.id.tv_assists_player);
			holder.player.setTypeface(typeFace);
			holder.player.setTextColor(ThemeManager.getInstance(context).getTextColor());
			holder.club = (TextView) convertView.findViewById(R.id.tv_assists_club);
			holder.club.setTypeface(typeFace);
			holder.club.setTextColor(ThemeManager.getInstance(context).getTextColor());
			holder.count = (TextView) convertView.findViewById(R.id.tv_assists_count);
			holder.count.setTypeface(typeFace);
			holder.count.setTextColor(ThemeManager.getInstance(context).getTextColor());

			convertView.setTag(holder);
		} else {
			holder = (AssistsViewHolder) convertView.getTag();
		}

		// Column to getter: rank from getName, player from getNationality, club from getPosition,
		// count from getTeam. A task loading Players for this list must put its values in those
		// fields.
		holder.rank.setText(rowItem.getName());
		holder.player.setText(rowItem.getNationality());
		holder.club.setText(rowItem.getPosition());
		holder.count.setText(rowItem.getTeam());

		return convertView;
	}

}
