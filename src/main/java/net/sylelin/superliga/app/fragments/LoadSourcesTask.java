/*
 * Unlike its siblings, the task takes its timestamp from the caller instead of reading the
 * fragment's last-update time. It keeps that field non-final. The background step runs
 * parseListingSource on the card with the shared repository. The UI step rebuilds the list from
 * the items stored under the card's subtitle and turns the spinner off.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;
import app.sports.NewsCard;
import app.sports.NewsItem;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Parses the given news source in the background and then shows its stored items.
 */
class LoadSourcesTask extends AsyncTask<NewsItem, Void, String> {

    private final NewsCard source;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    /**
     * Set once from the constructor argument; no method shown reassigns it.
     */
    private long timestamp;


    public LoadSourcesTask(final Context context, final NewsCard source, long timestamp) {
        this.source = source;
        this.context = context;
        // The caller's value is kept as given, so two tasks built at different moments can still
        // carry the same timestamp.
        this.timestamp = timestamp;
    }

    @Override
    protected String doInBackground(NewsItem... params) {
        return fetchSources(params);
    }

    protected String fetchSources(NewsItem... params) {
        new FeedParser(NewsSourceFragment.newsRepository, this.context).parseListingSource(source);
        // Returns null on every path; showSources ignores its argument.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showSources(args);
    }

    protected void showSources(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // Lookup key is the card's subtitle, tying display to the source just parsed.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(source.getSubtitle()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadSourcesClickListener(this));
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
