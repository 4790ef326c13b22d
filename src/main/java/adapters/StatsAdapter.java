/*
 * Binds Stadium objects to rows of the stats_gen_item layout, the same row layout ClubStatsAdapter
 * uses. Its four text fields hold address, website, email and phone, next to a running number, the
 * name and a logo. A StatsViewHolder kept in the row tag carries the views between binds. The logo
 * comes from TeamIcons by the stadium's name.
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
import app.sports.Stadium;
import net.sylelin.superliga.app.R;

public class StatsAdapter extends BaseAdapter {

    /**
     * Replaced by the caller's list in the constructor; its order is the displayed order and
     * drives the row numbers.
     */
    private List items = new ArrayList();
    private final Context context;

    public StatsAdapter(Context context, ArrayList items) {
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
        // The cast expects a Stadium at every position; any other element type throws
        // ClassCastException.
        Stadium rowItem = (Stadium) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StatsViewHolder holder;
		// Fonts and colours are set inside this inflation branch; texts and logo on every bind, so a
		// recycled row shows its new item.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.stats_gen_item, null);
            holder = new StatsViewHolder(this);
            LinearLayout backgroundColorLayout = (LinearLayout) convertView.findViewById(R.id.linear_standings);
            // Background and all text colours are read from the ThemeManager for this context.
            backgroundColorLayout.setBackgroundColor(ThemeManager.getInstance(context).getBackgroundColor());

            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");

            holder.firstText = (TextView) convertView.findViewById(R.id.stats_first);
            holder.firstText.setTypeface(typeFace);
            holder.firstText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.clubName = (TextView) convertView.findViewById(R.id.stats_club_name);
            holder.clubName.setTypeface(typeFace);
            holder.clubName.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.number = (TextView) convertView.findViewById(R.id.stats_nr);
            holder.number.setTypeface(typeFace);
            holder.number.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.secondText = (TextView) convertView.findViewById(R.id.stats_second);
            holder.secondText.setTypeface(typeFace);
            holder.secondText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.fourthText = (TextView) convertView.findViewById(R.id.stats_forth);
            holder.fourthText.setTypeface(typeFace);
            holder.fourthText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.thirdText = (TextView) convertView.findViewById(R.id.stats_third);
            holder.thirdText.setTypeface(typeFace);
            holder.thirdText.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.clubLogo = (ImageView) convertView.findViewById(R.id.stats_club_logo);

            convertView.setTag(holder);

        } else {
            holder = (StatsViewHolder) convertView.getTag();


        }

        // Address, website and email go to the stats_first, stats_second and stats_third views,
        // and phone goes to stats_forth.
        holder.fourthText.setText(rowItem.getPhone());
        holder.firstText.setText(rowItem.getAddress());
        holder.secondText.setText(rowItem.getWebsite());
        holder.thirdText.setText(rowItem.getEmail());

        // Numbers count from 1 by position, e.g. position 0 shows "1. " and position 9 shows "10.
        // ".
        holder.number.setText((position+1) + ". ");
        holder.clubName.setText(rowItem.getName());

        // The stadium name is passed to TeamIcons as the code, and the resource id it returns is
        // shown.
        holder.clubLogo.setImageResource(TeamIcons.getInstance().getTeamIconByCode(rowItem.getName()));

		return convertView;
	}



}
