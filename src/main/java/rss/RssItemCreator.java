/*
 * Parcelable factory behind RssItem.CREATOR: createFromParcel rebuilds an item through RssItem's
 * Parcel constructor, and newArray supplies typed RssItem arrays of the requested size.
 */
package rss;

import android.os.Parcel;
import android.os.Parcelable;

final class RssItemCreator implements Parcelable.Creator {

    public RssItem createItem(Parcel source) {
        return new RssItem(source);
    }

    public RssItem[] newItemArray(int size) {
        return new RssItem[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }
}
