/*
 * Orders news items newest first by comparing their timestamps in descending order.
 */
package app.news;

import app.sports.NewsItem;

import java.util.Comparator;

class NewsItemComparator implements Comparator {
    final NewsStore store;

    NewsItemComparator(NewsStore newsStore) {
        store = newsStore;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        long a = ((NewsItem) arg0).getTimestamp();
        long b = ((NewsItem) arg1).getTimestamp();

        // A larger timestamp sorts earlier: comparing 200 with 100 gives -1, so the item at 200
        // comes first.
        return  a < b ? 1
                : a > b ? -1
                : 0;
    }
}
