package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import adapters.NewsAdapter;
import app.club.FeedParser;

class RefreshNewsTask extends AsyncTask<String, Void, String> {
    final String query;
    private final Context context;
    final long timestamp;
    final String filter;


    public RefreshNewsTask(final String query, final Context context, final String filter) {
        this.query = query;
        this.context = context;
        // Captured at construction, so a task queued for a while keeps the older value.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.filter = filter;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchRefreshedNews(params);
    }

    /**
     * Always returns null. The parsed items are read back from the repository in
     * showRefreshedNews.
     */
    protected String fetchRefreshedNews(String... params) {
        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        parser.parseNordjyskeSource(this.query, this.filter);
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showRefreshedNews(args);
    }

    /**
     * Items are looked up with the filter, not the query. The UI is touched here because
     * onPostExecute runs on the UI thread.
     */
    protected void showRefreshedNews(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        NewsSourceFragment.listView.setAdapter(adapter);
        NewsSourceFragment.listView.setOnItemClickListener(new RefreshNewsClickListener(this));
        NewsSourceFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        NewsSourceFragment.refreshLayout.setRefreshing(true);
    }
}
