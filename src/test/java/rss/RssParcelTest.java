/*
 * Checks that RssFeed and RssItem, built from a Parcel holding one Bundle, write that Bundle back
 * out and can be read in again through their CREATORs, and that RssItem orders by publication
 * date. parcel, roundTrip and contents each get a Parcel and rewind it with setDataPosition(0)
 * before reading, since reading starts where the last write ended. contents unwraps what an object
 * wrote, so each field can be checked by its Bundle key.
 */
package rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssParcelTest {

    private static Parcel parcel(Bundle data) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(data);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static Object roundTrip(Parcelable object, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private static Bundle contents(Parcelable object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader lets readBundle rebuild the RssFeed and RssItem objects nested
        // in the Bundle.
        return parcel.readBundle(RssParcelTest.class.getClassLoader());
    }

    private static RssItem item(String title, Date pubDate, RssFeed feed) {
        Bundle data = new Bundle();
        data.putString("title", title);
        // The link is derived from the title, so "two" gives the link checked after the round
        // trip.
        data.putString("link", "http://example.dk/" + title);
        data.putSerializable("pubDate", pubDate);
        // feed may be null; the tests pass null wherever the item's feed does not matter.
        data.putParcelable("feed", feed);
        return new RssItem(parcel(data));
    }

    @Test
    public void feedAndItemSurviveAParcelRoundTrip() {
        Bundle feedData = new Bundle();
        feedData.putString("title", "Superliga");
        feedData.putString("language", "da");
        feedData.putParcelableArrayList("rssItems", new ArrayList<>(List.of(item("one", new Date(1000), null))));
        RssFeed feed = (RssFeed) roundTrip(new RssFeed(parcel(feedData)), RssFeed.CREATOR);
        Bundle feedBack = contents(feed);
        assertEquals("Superliga", feedBack.getString("title"));
        assertEquals("da", feedBack.getString("language"));
        List<RssItem> items = feedBack.getParcelableArrayList("rssItems");
        // The item's date survives inside the feed's item list, two parcels deep.
        assertEquals(new Date(1000), items.get(0).getPubDate());

        RssItem item = (RssItem) roundTrip(item("two", new Date(2000), new RssFeed()), RssItem.CREATOR);
        Bundle itemBack = contents(item);
        assertEquals(new Date(2000), item.getPubDate());
        assertEquals("http://example.dk/two", itemBack.getString("link"));
        // An empty RssFeed writes an empty rssItems list, not null.
        assertEquals(List.of(), contents(itemBack.getParcelable("feed")).getParcelableArrayList("rssItems"));
        // A key that was never put comes back as null.
        assertNull(itemBack.getString("content"));
    }

    @Test
    public void itemsOrderByDateAndAMissingDateCountsAsEqual() {
        RssItem early = item("early", new Date(1000), null);
        RssItem late = item("late", new Date(5000), null);
        List<RssItem> items = new ArrayList<>(Arrays.asList(late, early));
        // compareTo orders by date: late (5000) and early (1000) sort to early, late.
        Collections.sort(items);
        assertEquals(Arrays.asList(early, late), items);
        // A missing date on either side compares as equal, so sorting leaves undated items where
        // they fall.
        assertEquals(0, item("undated", null, null).compareTo(late));
        assertEquals(0, early.compareTo(item("undated", null, null)));
    }
}
