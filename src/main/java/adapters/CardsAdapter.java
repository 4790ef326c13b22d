/*
 * Binds a list of Video objects to card-statistics rows, each with four text fields and a club
 * logo looked up through TeamIcons by the item's date field. Views are recycled through a
 * CardsViewHolder stored as the row's tag. Inflation, fonts and colours are set once per row view,
 * and only the texts and the logo are rewritten on each bind.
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
import app.sports.Video;
import net.sylelin.superliga.app.R;

public class CardsAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the list object passed in, not a copy; getCount and getItem
     * read it directly.
     */
    private List items = new ArrayList();
    private final Context context;

    public CardsAdapter(Context context, ArrayList items) {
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
        // The position doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Video rowItem = (Video) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CardsViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cards_item, null);
            holder = new CardsViewHolder(this);
            LinearLayout backgroundColorLayout = (LinearLayout) convertView.findViewById(R.id.linear_standings);
            // Theme colours come from the ThemeManager instance for this context and are applied
            // only here, on first inflation.
            backgroundColorLayout.setBackgroundColor(ThemeManager.getInstance(context).getBackgroundColor());

            // Fonts are loaded from the app's assets on each inflation; tahoma.ttf is used for all
            // four counts.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");
            Typeface typeFace2 = Typeface.createFromAsset(context.getAssets(), "gillsmedium.otf");

            holder.yellowCards = (TextView) convertView.findViewById(R.id.tv_cards_yellow);
            holder.yellowCards.setTypeface(typeFace);
            holder.yellowCards.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.redCards = (TextView) convertView.findViewById(R.id.tv_cards_red);
            holder.redCards.setTypeface(typeFace);
            holder.redCards.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.totalCards = (TextView) convertView.findViewById(R.id.tv_cards_total);
            holder.totalCards.setTypeface(typeFace);
            holder.totalCards.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.avgCards = (TextView) convertView.findViewById(R.id.tv_cards_avg);
            holder.avgCards.setTypeface(typeFace);
            holder.avgCards.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.clubLogo = (ImageView) convertView.findViewById(R.id.img_cards_club_logo);

            // The holder is stored as the tag so a recycled convertView skips the findViewById
            // lookups. The else branch relies on every row from this adapter carrying one.
            convertView.setTag(holder);

        } else {
            holder = (CardsViewHolder) convertView.getTag();
        }

        // The Video getters feed the card columns: thumbnail to total, url to yellow, title to red
        // and duration to average.
        holder.totalCards.setText(rowItem.getThumbnail());
        holder.yellowCards.setText(rowItem.getUrl());
        holder.redCards.setText(rowItem.getTitle());
        holder.avgCards.setText(rowItem.getDuration());
        // The date field serves as the team code for TeamIcons, and the resource id it returns is
        // set on the logo.
        holder.clubLogo.setImageResource(TeamIcons.getInstance().getTeamIconByCode(rowItem.getDate()));

		return convertView;
	}



}
