/*
 * Fetches the article source described by a NewsCard and shows its items. The parser is given the
 * shared repository and runs on a background thread. The UI step then looks items up by the card's
 * subtitle, so that subtitle is the key linking the two steps.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;
import app.sports.NewsCard;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class LoadFeedTask extends AsyncTask<String, Void, String> {
    final NewsCard source;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;


    public LoadFeedTask(final Context context, final NewsCard source) {
        this.source = source;
        this.context = context;
        // Last-update time read when the task is constructed.
        this.timestamp = NewsSourceFragment.getLastUpdate();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchFeed(params);
    }

    protected String fetchFeed(String... params) {
        new FeedParser(NewsSourceFragment.newsRepository, this.context).parseArticleSource(this.source);
        // Returns null in every case; nothing travels to onPostExecute except that signal.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showFeed(args);
    }

    protected void showFeed(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // Items are chosen by the card's subtitle, not by any query string.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.source.getSubtitle()));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadFeedClickListener(this));
        // The spinner stops only after the new adapter and click listener are in place.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
