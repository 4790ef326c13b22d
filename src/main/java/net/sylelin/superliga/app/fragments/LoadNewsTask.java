/*
 * Parses the news source described by a NewsCard into the shared repository on a background
 * thread. It then shows the items stored under that card's subtitle. The refresh spinner runs from
 * onPreExecute until the adapter and click listener are set in onPostExecute.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;
import app.sports.NewsCard;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class LoadNewsTask extends AsyncTask<String, Void, String> {
    final NewsCard source;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;

    public LoadNewsTask(final Context context, NewsCard source) {
        this.source = source;
        this.context = context;
        // Last-update time read when the task is constructed.
        this.timestamp = NewsSourceFragment.getLastUpdate();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchNews(params);
    }

    protected String fetchNews(String... params) {
        new FeedParser(NewsSourceFragment.newsRepository, this.context).parseNewsSource(this.source);
        // Always null; the data is handed over through the repository, not the result.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showNews(args);
    }

    protected void showNews(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // The card's subtitle is the lookup key, so it must name the same source that
        // parseNewsSource filled.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.source.getSubtitle()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadNewsClickListener(this));
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
