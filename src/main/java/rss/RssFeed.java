package rss;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Every field travels inside one Bundle. The Parcel constructor must read the same keys that
 * writeToParcel writes, so renaming a key on one side only breaks round-tripping.
 */
public class RssFeed implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RssFeedCreator();
    private ArrayList items;
    private String title;
    private String link;
    private String description;
    private String language;

    public RssFeed() {
        // Only this constructor guarantees a list. The Parcel constructor takes whatever list the
        // bundle holds under "rssItems".
        items = new ArrayList();

    }

    // gets the information from the parcelable
    public RssFeed(Parcel source) {
        // The app's class loader, so the bundle can rebuild the RssItem list.
        Bundle data = source.readBundle(RssFeed.class.getClassLoader());
        title = data.getString("title");
        link = data.getString("link");
        description = data.getString("description");
        language = data.getString("language");
        items = data.getParcelableArrayList("rssItems");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // writes the object to a parcel so it can be easily pushed to another activity or wherever
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("link", link);
        data.putString("description", description);
        data.putString("language", language);
        data.putParcelableArrayList("rssItems", items);
        parcel.writeBundle(data);
    }
}
