/*
 * Single feed entry that travels between components as a Parcel, packing its text fields,
 * publication date and owning RssFeed into one Bundle, and orders itself against other items by
 * publication date.
 */
package rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class RssItem implements Parcelable, Comparable {

    public static final Parcelable.Creator CREATOR = new RssItemCreator();
    private RssFeed feed;
    private String link;
    private String title;
    private String description;
    private String content;
    private Date pubDate;

    public RssItem() {

    }

    /**
     * Reads the keys written by writeToParcel; the Date comes back through Java serialization, and
     * the feed through RssFeed's creator.
     */
    public RssItem(Parcel source) {
        // The app's class loader, so the bundle can rebuild the nested RssFeed.
        Bundle data = source.readBundle(RssItem.class.getClassLoader());
        title = data.getString("title");
        link = data.getString("link");
        pubDate = (Date) data.getSerializable("pubDate");
        description = data.getString("description");
        content = data.getString("content");
        feed = data.getParcelable("feed");
    }

    /**
     * Orders by publication date, earlier first; if either date is null the result is 0, so an
     * undated item ties with every other item. Example: an earlier item compared with a later one
     * returns a negative number.
     */
    public int compareDate(RssItem itemToCompare) {
        if (getPubDate()!= null && itemToCompare.getPubDate() != null) {
            return getPubDate().compareTo(itemToCompare.getPubDate());

        } else {
            return 0;
        }

    }

    public Date getPubDate() {
        return pubDate;
    }

    @Override
    public int compareTo(Object another) {
        return compareDate((RssItem) another);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("link", link);
        data.putSerializable("pubDate", pubDate);
        data.putString("description", description);
        data.putString("content", content);
        data.putParcelable("feed", feed);
        parcel.writeBundle(data);
    }

}
