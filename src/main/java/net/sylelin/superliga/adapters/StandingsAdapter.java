/*
 * Binds SingleStanding rows to the standings_item layout, one row per list position. getView
 * recycles rows through the StandingsViewHolder kept in each row's tag. A new row is inflated,
 * themed and has its views looked up once, and every call then rewrites all eight texts and the
 * icon from its entry. The caller's list is held by reference, so after notifyDataSetChanged the
 * list shows that list's current contents.
 */
package net.sylelin.superliga.adapters;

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

import app.club.ThemeManager;
import app.sports.SingleStanding;
import net.sylelin.superliga.app.R;

/**
 * League table rows: rank, group icon (none when the group is 0), team, matches, wins, ties,
 * losses, goals and points.
 */
public class StandingsAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's; the cast in getView needs every
     * element to be a SingleStanding.
     */
    private List items = new ArrayList();
    private final Context context;

    public StandingsAdapter(Context context, ArrayList items) {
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
        // The position doubles as the id, so an entry's id shifts when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleStanding rowItem = (SingleStanding) getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StandingsViewHolder holder;
        // Fonts and theme colours are applied when a row is inflated; texts and icon on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.standings_item, null);
            holder = new StandingsViewHolder(this);
            LinearLayout backgroundColorLayout = (LinearLayout) convertView.findViewById(R.id.linear_standings);
            // The background and text colours are read from ThemeManager only when a row is
            // inflated, so recycled rows keep the colours they were created with.
            backgroundColorLayout.setBackgroundColor(ThemeManager.getInstance(context).getBackgroundColor());

            // createFromAsset throws if tahoma.ttf is missing from the assets; the face is loaded
            // for each inflated row.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");

            holder.group = (ImageView) convertView.findViewById(R.id.img_standings_group);
            // The bind below writes to these indices 0 to 7, so adding or reordering a column
            // means changing both places.
            holder.texts = new TextView[] {
                    (TextView) convertView.findViewById(R.id.tv_standings_rank),
                    (TextView) convertView.findViewById(R.id.tv_standings_team),
                    (TextView) convertView.findViewById(R.id.tv_standings_matches),
                    (TextView) convertView.findViewById(R.id.tv_standings_wins),
                    (TextView) convertView.findViewById(R.id.tv_standings_ties),
                    (TextView) convertView.findViewById(R.id.tv_standings_losses),
                    (TextView) convertView.findViewById(R.id.tv_standings_goals),
                    (TextView) convertView.findViewById(R.id.tv_standings_points) };
            for (TextView text : holder.texts) {
                text.setTypeface(typeFace);
                text.setTextColor(ThemeManager.getInstance(context).getTextColor());
            }

            convertView.setTag(holder);
        } else {
            holder = (StandingsViewHolder) convertView.getTag();
        }

        // Numbers get "" appended so setText(CharSequence) shows them; setText(int) would read a
        // resource id.
        holder.texts[0].setText(rowItem.getRanking() + "");
        // The team name is already text and is set as is.
        holder.texts[1].setText(rowItem.getTeamname());
        holder.texts[2].setText(rowItem.getTotalMatches() + "");
        holder.texts[3].setText(rowItem.getTotalWins() + "");
        holder.texts[4].setText(rowItem.getTotalTies() + "");
        holder.texts[5].setText(rowItem.getTotalLosses() + "");
        holder.texts[6].setText(rowItem.getTotalGoals());
        // For example, 42 points become the string "42" before they reach setText.
        holder.texts[7].setText(rowItem.getTotalPoints() + "");
        // setImageResource(0) clears the icon, so ranks without a group show none.
        holder.group.setImageResource(rowItem.getGroup());

        return convertView;
    }

}
