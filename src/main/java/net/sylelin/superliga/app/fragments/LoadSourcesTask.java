package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import adapters.NewsAdapter;
import app.club.FeedParser;
import app.sports.NewsCard;
import app.sports.NewsItem;

/**
 * Parses the given news source in the background and then shows its stored items.
 */
class LoadSourcesTask extends AsyncTask<NewsItem, Void, String> {

    private static NewsCard source;
    private final Context context;
    private long timestamp;


    public LoadSourcesTask(final Context context, final NewsCard source, long timestamp) {
        LoadSourcesTask.source = source;
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    protected String doInBackground(NewsItem... params) {
        return fetchSources(params);
    }

    /**
     * Runs on the worker thread and fills the shared repository. The method always returns null,
     * so nothing reaches onPostExecute.
     */
    protected String fetchSources(NewsItem... params) {
        new FeedParser(NewsSourceFragment.newsRepository, this.context).parseListingSource(source);
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showSources(args);
    }

    /**
     * Runs on the UI thread. It reads back the items stored under the card's subtitle and puts in
     * a fresh adapter.
     */
    protected void showSources(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(source.getSubtitle()));
        NewsSourceFragment.listView.setAdapter(adapter);
        NewsSourceFragment.listView.setOnItemClickListener(new LoadSourcesClickListener(this));
        NewsSourceFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        // Shows the refresh spinner before parsing starts; showSources hides it again.
        NewsSourceFragment.refreshLayout.setRefreshing(true);
    }
}
