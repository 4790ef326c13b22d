/*
 * Shows NewsItem objects as rows with body text, source name and a time-and-date label. The list
 * starts empty until updateItems hands one over, ordered with NewsDateComparator. Each bind reuses
 * a NewsViewHolder from the row tag, sets fonts and link handling, and formats the timestamp. It
 * attaches a NewsClickListener only when the item has a link.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.club.ThemeManager;
import app.sports.NewsItem;
import net.sylelin.superliga.app.R;

/**
 * List adapter for news items, sorted newest first.
 */
public class NewsAdapter extends BaseAdapter {

	private List items = new ArrayList();
	final Context context;

	public NewsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Sorts the given list in place, so the caller's list is reordered too. It then keeps that
	 * same list and calls notifyDataSetChanged so the list view rebinds.
	 */
	public void updateItems(List newItems) {

		Collections.sort(newItems, new NewsDateComparator(this));
		items = newItems;
		notifyDataSetChanged();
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
    @SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		final NewsItem rowItem = (NewsItem) getItem(position);
        // The timestamp is taken as milliseconds since the epoch.
        Date newsDate = new Date(rowItem.getTimestamp());
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NewsViewHolder holder;


		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.news_item, null);
			holder = new NewsViewHolder(this);
			holder.body = (TextView) convertView.findViewById(R.id.widget_t_body);
            holder.body.setTextColor(ThemeManager.getInstance(context).getTextColor());
			holder.source = (TextView) convertView.findViewById(R.id.widget_t_source);
            holder.source.setTextColor(ThemeManager.getInstance(context).getHighlightColor());
			holder.date = (TextView) convertView.findViewById(R.id.widget_t_date);
            holder.date.setTextColor(ThemeManager.getInstance(context).getTimestampColor());
            holder.sourceBar = (RelativeLayout) convertView.findViewById(R.id.rel_newssource);
            // View.setBackground exists only from API 16; the NewApi suppression on this method
            // silences lint about it.
            holder.sourceBar.setBackground(new ColorDrawable(ThemeManager.getInstance(context).getSourceBoxColor()));

            convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		// Both fonts are loaded from assets on every bind, not only on inflation.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "tahoma.ttf");
		Typeface typeFace2 = Typeface.createFromAsset(context.getAssets(), "gillsmedium.otf");

        holder.body.setTypeface(typeFace2);
        holder.date.setTypeface(typeFace);
        holder.source.setTypeface(typeFace);
		//Linkify links
		holder.body.setAutoLinkMask(Linkify.WEB_URLS);
		holder.body.setLinksClickable(true);

        // getHours and getMinutes read the date in the device's default time zone.
        String time = newsDate.getHours()+"";
        String minute = newsDate.getMinutes()+"";

        // Single digits get a leading zero, e.g. 9 and 5 become "09:05 - " once joined.
        if(minute.length() == 1)
            minute = "0" + minute;
        if(time.length() == 1)
            time = "0" + time;

        time += ":" + minute + " - ";

        DateFormat df = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
        String currentDate = df.format(newsDate);
        // The date text follows the device's short format, with a "/2013", "/2014" or "/2015" part
        // removed. For example, "12/10/2014" becomes "12/10", while other years and formats keep
        // the year.
        currentDate = currentDate.replace("/2013","").replace("/2014","").replace("/2015","");
        holder.date.setText(time + currentDate);

		holder.body.setText(rowItem.getBody());

		//Open the link in a browser
		if(!rowItem.getLink().equals("")){
			convertView.setOnClickListener(new NewsClickListener(this, rowItem, position));
		} else {
			// A recycled row drops the listener of the item it showed before.
			convertView.setOnClickListener(null);
		}

		// The source name is shown in lower case.
		holder.source.setText(rowItem.getSourceName().toLowerCase());

		return convertView;
	}



}
