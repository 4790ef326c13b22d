/*
 * Refreshes news for a query and filter through a source-specific FeedParser call on a background
 * thread. The parser writes into the shared repository. On completion the list is rebuilt from the
 * items stored under filter, a click listener is attached, and the spinner started in onPreExecute
 * is stopped.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class RefreshNewsTask extends AsyncTask<String, Void, String> {
    final String query;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;
    final String filter;


    public RefreshNewsTask(final String query, final Context context, final String filter) {
        this.query = query;
        this.context = context;
        // Last-update time read when the task is constructed.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.filter = filter;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchRefreshedNews(params);
    }

    protected String fetchRefreshedNews(String... params) {
        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        parser.parseNordjyskeSource(this.query, this.filter);
        // Always null; the refreshed items are read from the repository afterwards.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showRefreshedNews(args);
    }

    protected void showRefreshedNews(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // Filter is the source key, so parse and display must use the same filter.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RefreshNewsClickListener(this));
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
