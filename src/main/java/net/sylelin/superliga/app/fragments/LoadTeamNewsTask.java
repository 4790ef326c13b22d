package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import adapters.NewsAdapter;
import app.club.FeedParser;

class LoadTeamNewsTask extends AsyncTask<String, Void, String>{
    final String query;
    private final Context context;
    final long timestamp;
    final String filter;


    public LoadTeamNewsTask(final String query, final Context context, final String filter) {
        this.query = query;
        this.context = context;
        // Captured at construction, so a task queued for a while keeps the older value.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.filter = filter;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchTeamNews(params);
    }

    /**
     * Runs on the worker thread and always returns null. The results stay in the shared
     * repository.
     */
    protected String fetchTeamNews(String... params){
        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        // The filter goes first here, unlike the other parse calls
        parser.parseRssFeed(this.filter, this.query);
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showTeamNews(args);
    }

    protected void showTeamNews(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // The lookup key is the filter, the same value passed first to parseRssFeed.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        NewsSourceFragment.listView.setAdapter(adapter);
        NewsSourceFragment.listView.setOnItemClickListener(new LoadTeamNewsClickListener(this));
        NewsSourceFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        // Turned on before the background work; showTeamNews turns it off.
        NewsSourceFragment.refreshLayout.setRefreshing(true);
    }
}
