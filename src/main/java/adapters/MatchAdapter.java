/*
 * Lists Match objects as rows with two club logos, date, score, television logo and an
 * add-to-calendar button. getView reuses rows through a MatchViewHolder tag and strips weekday
 * words from the date text for display. It also gives the button a new CalendarClickListener bound
 * to the current match. Known club keys in the image URLs map to bundled drawables; other URLs and
 * the television logo load through AQuery. CalendarClickListener calls stadiumFor and
 * hasCalendarEvent through its adapter reference.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.androidquery.AQuery;

import app.club.ThemeManager;
import app.sports.Match;
import net.sylelin.superliga.app.R;

public class MatchAdapter extends BaseAdapter {
	/**
	 * Package-visible so CalendarClickListener can start activities and query the calendar through
	 * it.
	 */
	Context context;
	ArrayList items;
	/**
	 * One AQuery bound to the constructor's context loads all remote logos for this adapter's
	 * rows.
	 */
	AQuery imageLoader;

	public MatchAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
		imageLoader = new AQuery(context);

	}

	/**
	 * Picks a stadium name from the first club's image text, using case-sensitive contains checks
	 * in a fixed order. The first key found wins, so moving a check changes the result for text
	 * that contains several keys. When no key is found, the fallback string at the end is
	 * returned.
	 */
	final String stadiumFor(Match matchItem) {
		return matchItem.getFirstClubImg().contains("brondby")?"Brøndby Stadion"
				: matchItem.getFirstClubImg().contains("ob") ? "Trefor Park"
						: matchItem.getFirstClubImg().contains("fcn") ? "Farum Park"
								: matchItem.getFirstClubImg().contains("sonderjyske") ? "Sydbank Park"
										: matchItem.getFirstClubImg().contains("sif") ? "JYSK Park"
												: matchItem.getFirstClubImg().contains("VestSjaelland") ? "Harboe Arena Slagelse"
														: matchItem.getFirstClubImg().contains("aab") ? "Nordjyske Arena"
																: matchItem.getFirstClubImg().contains("HOB") ? "Hobro Idrætscenter"
																		: matchItem.getFirstClubImg().contains("fck") ? "Telia Parken"
																				: matchItem.getFirstClubImg().contains("randers") ? "AutoC Park Randers"
																						: matchItem.getFirstClubImg().contains("efb") ? "Blue Water Arena"
																								: matchItem.getFirstClubImg().contains("midjylland") ? "MCH Arena"
																										: "Ukendt Lokation";
	}

	/**
	 * Tells whether the calendar provider holds an event whose title equals clubs exactly. It asks
	 * the events table for just the title column with one bound selection argument, and any
	 * returned row means true.
	 */
	public boolean hasCalendarEvent(Context cont, String clubs){
	    String eventUriString = "content://com.android.calendar/events";

	    String[] projection = new String[] {
	            "title" };


	    String selection = "title = ? ";
	    String[] selArgs = new String[]{
	        clubs};

	    Cursor query = cont.getContentResolver().query(
	                Uri.parse(eventUriString), projection, selection,
	                selArgs, null);

	    // The finally block closes the cursor on both returns.
	    try {
	        if (query.moveToFirst())
	            return true;
	        else
	            return false;
	    } finally {
	        query.close();
	    }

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
		MatchViewHolder holder = null;
		final Match rowItem = (Match) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a new row looks up its views, colours date and score, and sets their fonts; a
		// recycled row gets its holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.match_item, null);
			holder = new MatchViewHolder(this);

			holder.team1Logo = (ImageView) convertView
					.findViewById(R.id.img_match_team1);
			holder.team2Logo = (ImageView) convertView
					.findViewById(R.id.img_match_team2);
			holder.televisionLogo= (ImageView) convertView
					.findViewById(R.id.img_match_televison);
			holder.date = (TextView) convertView
					.findViewById(R.id.tv_match_date);
			holder.date.setTextColor(ThemeManager.getInstance(context).getTextColor());
			holder.score = (TextView) convertView
					.findViewById(R.id.tv_match_score);
			holder.score.setTextColor(ThemeManager.getInstance(context).getTextColor());
            holder.calendarButton = (ImageButton) convertView
					.findViewById(R.id.img_button_add_to_calendar);

			convertView.setTag(holder);

			Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
					"tahoma.ttf");
			Typeface typeFace2 = Typeface.createFromAsset(context.getAssets(),
					"gillsmedium.otf");
			holder.score.setTypeface(typeFace);
			holder.date.setTypeface(typeFace);

		} else {
			holder = (MatchViewHolder) convertView.getTag();
		}

		// The pattern has no year; CalendarClickListener sets the current year after parsing.
		// Month names are parsed in English, as FixtureLoader does, whatever the phone's language.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);

		String cal = rowItem.getDate();

		// The weekday prefixes are removed for display only. The listener strips them again,
		// together with "kl ", from the raw date when parsing.
		String modifiedCal = cal.replace("Søn ","").replace("Man ","").replace("Tir ","").replace("Tirs ","")
				.replace("Ons ","").replace("Tor ","").replace("Tors ","").replace("Fre ","").replace("Lør ","");


		holder.date.setText(modifiedCal);
		// The score is wrapped in parentheses, e.g. a score text 2-1 shows as (2-1).
		holder.score.setText("(" + rowItem.getScore() + ")");

		// A new listener is attached on every bind, so a recycled button always acts on the match
		// now shown in the row.
		holder.calendarButton.setOnClickListener(new CalendarClickListener(this, sdf, rowItem));


		// Keys are tested in the same order as in stadiumFor, and the first match wins. A URL with
		// none of them is loaded from the network instead.
		if (rowItem.getFirstClubImg().contains("brondby")){
			holder.team1Logo.setImageResource(R.drawable.bif_icon);
		} else if(rowItem.getFirstClubImg().contains("ob")){
			holder.team1Logo.setImageResource(R.drawable.ob_icon);
		} else if(rowItem.getFirstClubImg().contains("fcn")){
			holder.team1Logo.setImageResource(R.drawable.fcn_icon);
		} else if(rowItem.getFirstClubImg().contains("sonderjyske")){
			holder.team1Logo.setImageResource(R.drawable.sonderjyske_icon);
		} else if(rowItem.getFirstClubImg().contains("sif")){
			holder.team1Logo.setImageResource(R.drawable.silkeborg_icon);
		} else if(rowItem.getFirstClubImg().contains("VestSjaelland")){
			holder.team1Logo.setImageResource(R.drawable.fcv_icon);
		} else if(rowItem.getFirstClubImg().contains("aab")){
			holder.team1Logo.setImageResource(R.drawable.aab_icon);
		} else if(rowItem.getFirstClubImg().contains("HOB")){
			holder.team1Logo.setImageResource(R.drawable.hobro_icon);
		} else if(rowItem.getFirstClubImg().contains("fck")){
			holder.team1Logo.setImageResource(R.drawable.fuck_icon);
		} else if(rowItem.getFirstClubImg().contains("randers")){
			holder.team1Logo.setImageResource(R.drawable.randers_icon);
		} else if(rowItem.getFirstClubImg().contains("efb")){
			holder.team1Logo.setImageResource(R.drawable.efb_icon);
		} else if(rowItem.getFirstClubImg().contains("midjylland")){
			holder.team1Logo.setImageResource(R.drawable.fcm_icon);
		} else {
			// AQuery loads the URL into the view; the flags ask for memory caching but no file
			// cache.
			imageLoader.id(holder.team1Logo)
			.image(rowItem.getFirstClubImg(), true, false);
		}

		// Same mapping for the second club; only the first club's image decides the stadium.
		if (rowItem.getSecondClubImg().contains("brondby")){
			holder.team2Logo.setImageResource(R.drawable.bif_icon);
		} else if(rowItem.getSecondClubImg().contains("ob")){
			holder.team2Logo.setImageResource(R.drawable.ob_icon);
		} else if(rowItem.getSecondClubImg().contains("fcn")){
			holder.team2Logo.setImageResource(R.drawable.fcn_icon);
		} else if(rowItem.getSecondClubImg().contains("sonderjyske")){
			holder.team2Logo.setImageResource(R.drawable.sonderjyske_icon);
		} else if(rowItem.getSecondClubImg().contains("sif")){
			holder.team2Logo.setImageResource(R.drawable.silkeborg_icon);
		} else if(rowItem.getSecondClubImg().contains("VestSjaelland")){
			holder.team2Logo.setImageResource(R.drawable.fcv_icon);
		} else if(rowItem.getSecondClubImg().contains("aab")){
			holder.team2Logo.setImageResource(R.drawable.aab_icon);
		} else if(rowItem.getSecondClubImg().contains("HOB")){
			holder.team2Logo.setImageResource(R.drawable.hobro_icon);
		} else if(rowItem.getSecondClubImg().contains("fck")){
			holder.team2Logo.setImageResource(R.drawable.fuck_icon);
		} else if(rowItem.getSecondClubImg().contains("randers")){
			holder.team2Logo.setImageResource(R.drawable.randers_icon);
		} else if(rowItem.getSecondClubImg().contains("efb")){
			holder.team2Logo.setImageResource(R.drawable.efb_icon);
		} else if(rowItem.getSecondClubImg().contains("midjylland")){
			holder.team2Logo.setImageResource(R.drawable.fcm_icon);
		} else {
			imageLoader.id(holder.team2Logo).image(
					rowItem.getSecondClubImg(), true, false);
		}

		// The television logo is always loaded by URL, never from drawables; CalendarClickListener
		// reads the same URL to name the channel.
		imageLoader.id(holder.televisionLogo).image(
				rowItem.getTelevision(), true, false);

		return convertView;
	}

}
