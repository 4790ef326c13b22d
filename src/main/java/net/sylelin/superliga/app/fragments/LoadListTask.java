package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import adapters.NewsAdapter;
import app.club.FeedParser;

import java.util.List;

/**
 * The result type is a raw List, yet fetchList always returns null; the items come from the
 * repository.
 */
class LoadListTask extends AsyncTask<String, Void, List> {

    final Context context;
    final long timestamp;
    private final String query;
    private final String filter;

    public LoadListTask(final String query, final Context context, final String filter) {

        this.context = context;
        // Captured at construction, so a task queued for a while keeps the older value.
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
        return null;

    }

    @Override
    protected void onPostExecute(List args) {

        showList(args);
    }

    protected void showList(List args) {

        NewsAdapter adapter = new NewsAdapter(this.context);
        // The adapter goes on the list before it is filled, and updateItems then fills the adapter
        // already showing.
        NewsSourceFragment.listView.setAdapter(adapter);
        NewsSourceFragment.listView.setOnItemClickListener(new LoadListClickListener(this));
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        NewsSourceFragment.refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onPreExecute() {

        NewsSourceFragment.refreshLayout.setRefreshing(true);
    }
}
