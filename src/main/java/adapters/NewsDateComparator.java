/*
 * Orders NewsItem objects by timestamp, newest first, for NewsAdapter.updateItems.
 */
package adapters;

import app.sports.NewsItem;

import java.util.Comparator;
import java.util.Date;

class NewsDateComparator implements Comparator {
    final NewsAdapter adapter;

    NewsDateComparator(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareNewsDates(NewsItem first, NewsItem second) {
        Date firstDate = new Date(first.getTimestamp());
        Date secondDate = new Date(second.getTimestamp());

        // Comparing second to first reverses the natural order: timestamps 2000 and 1000 put 2000
        // first, and equal ones return 0.
        return secondDate.compareTo(firstDate);
    }

    @Override
    public int compare(Object itemOne, Object itemTwo) {
        return compareNewsDates((NewsItem) itemOne, (NewsItem) itemTwo);
    }
}
