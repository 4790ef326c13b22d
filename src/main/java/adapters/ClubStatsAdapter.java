/*
 * Binds ShotsItem objects to rows of the stats_gen_item layout. Each row shows club name, total
 * shots, matches, shots on target, goals and shots per goal beside a club logo found through
 * TeamIcons by club name. A ClubStatsViewHolder kept in each row's tag carries the views between
 * binds. The inflation branch sets background, font and text colours, and every bind writes the
 * item's values.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.club.TeamIcons;
import app.club.ThemeManager;
import app.sports.ShotsItem;
import net.sylelin.superliga.app.R;

public class ClubStatsAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list object; getCount, getItem and getView index
     * into it by position.
     */
    private List items = new ArrayList();
    private final Context context;

    public ClubStatsAdapter(Context context, ArrayList items) {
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
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Each element must be a ShotsItem; any other type makes this cast throw
        // ClassCastException.
        ShotsItem rowItem = (ShotsItem) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ClubStatsViewHolder holder;
		// Fonts and colours are written when the row is inflated; the data on every bind, so a
		// recycled row shows its new item.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.stats_gen_item, null);
            holder = new ClubStatsViewHolder(this);
            LinearLayout backgroundColorLayout = (LinearLayout) convertView.findViewById(R.id.linear_standings);
            // The row background comes from the theme, as do the colours of all six text views
            // below.
            backgroundColorLayout.setBackgroundColor(ThemeManager.getInstance(context).getBackgroundColor());

            // One Typeface from the asset is shared by every text view of this row.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");

            holder.clubName = (TextView) convertView.findViewById(R.id.stats_club_name);
            holder.clubName.setTypeface(typeFace);
            holder.clubName.setTextColor(ThemeManager.getInstance(context).getTextColor());

            holder.number = (TextView) convertView.findViewById(R.id.stats_nr);
            holder.number.setTypeface(typeFace);
            holder.number.setTextColor(ThemeManager.getInstance(context).getTextColor());

            holder.firstText = (TextView) convertView.findViewById(R.id.stats_first);
		    holder.firstText.setTypeface(typeFace);
            holder.firstText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.secondText = (TextView) convertView.findViewById(R.id.stats_second);
            holder.secondText.setTypeface(typeFace);
            holder.secondText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            // The fourth view uses the layout id stats_forth and later shows goals, while the
            // third view shows shots per goal.
            holder.fourthText = (TextView) convertView.findViewById(R.id.stats_forth);
            holder.fourthText.setTypeface(typeFace);
            holder.fourthText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.thirdText = (TextView) convertView.findViewById(R.id.stats_third);
            holder.thirdText.setTypeface(typeFace);
            holder.thirdText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.clubLogo = (ImageView) convertView.findViewById(R.id.stats_club_logo);

            convertView.setTag(holder);
        } else {
            holder = (ClubStatsViewHolder) convertView.getTag();
        }

        holder.clubName.setText(rowItem.getClub());

        // Concatenating with "" turns the value into a String. An int passed straight to setText
        // would be read as a string resource id.
        holder.number.setText(rowItem.getTotalShots() + "");

        holder.firstText.setText(rowItem.getMatches());
        holder.secondText.setText(rowItem.getShotsOnTarget());
        holder.fourthText.setText(rowItem.getGoals());
        holder.thirdText.setText(rowItem.getShortsPerGoal());

        // TeamIcons maps the club name to a drawable resource id.
        holder.clubLogo.setImageResource(TeamIcons.getInstance().getTeamIconByCode(rowItem.getClub()));
        // The bound item is kept as the logo's tag and replaced on every bind, so it matches the
        // row's current item.
        holder.clubLogo.setTag(rowItem);

		return convertView;
	}



}
