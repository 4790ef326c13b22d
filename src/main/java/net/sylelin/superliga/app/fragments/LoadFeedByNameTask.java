/*
 * Runs a search load. The query and filter go to parseSearchSource on a background thread, with
 * the shared repository. The list then gets a fresh adapter holding the repository items whose
 * source equals filter. The refresh spinner stays on from onPreExecute until onPostExecute
 * finishes.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class LoadFeedByNameTask extends AsyncTask<String, Void, String>{
    final String query;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;
    final String filter;


    public LoadFeedByNameTask(final String query, final Context context, final String filter) {
        this.query = query;
        this.context = context;
        // Last-update time captured at construction, not at execution.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.filter = filter;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchFeedByName(params);
    }

    protected String fetchFeedByName(String... params) {
        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        parser.parseSearchSource(this.query, this.filter);
        // Always null; showFeedByName takes its items from the repository instead.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showFeedByName(args);
    }

    protected void showFeedByName(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        // No item-click listener is set here, so whatever listener the list already had stays
        // attached.
        listView.setAdapter(adapter);
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
