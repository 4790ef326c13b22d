/*
 * Parcelable factory behind RssFeed.CREATOR: createFromParcel rebuilds a feed through RssFeed's
 * Parcel constructor, and newArray supplies typed RssFeed arrays of the requested size.
 */
package rss;

import android.os.Parcel;
import android.os.Parcelable;

final class RssFeedCreator implements Parcelable.Creator {

    public RssFeed createFeed(Parcel source) {
        return new RssFeed(source);
    }

    public RssFeed[] newFeedArray(int size) {
           return new RssFeed[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFeed(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newFeedArray(size);
    }
}
