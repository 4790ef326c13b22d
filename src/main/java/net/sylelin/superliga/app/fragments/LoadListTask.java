/*
 * Loads a timeline for the query and filter through FeedParser on a background thread, then shows
 * the repository items stored under filter. Its result type is a raw List, but fetchList always
 * returns null. The list shown therefore comes only from the repository lookup in showList.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class LoadListTask extends AsyncTask<String, Void, List> {

    final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;
    private final String query;
    private final String filter;

    public LoadListTask(final String query, final Context context, final String filter) {

        this.context = context;
        // Last-update time captured at construction rather than when the task executes.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.query = query;
        this.filter = filter;

    }

    @Override
    protected List doInBackground(String... params) {
        return fetchList(params);
    }

    protected List fetchList(String... params) {

        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        parser.fetchTwitterTimeline(this.query, this.filter);
        // Always null, so showList receives null as args.
        return null;

    }

    @Override
    protected void onPostExecute(List args) {

        showList(args);
    }

    protected void showList(List args) {

        NewsAdapter adapter = new NewsAdapter(this.context);
        // The adapter is attached before updateItems fills it, the reverse order of the sibling
        // tasks.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadListClickListener(this));
        // The filter string is the source key under which the fetched items are looked up.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onPreExecute() {

        refreshLayout.setRefreshing(true);
    }
}
