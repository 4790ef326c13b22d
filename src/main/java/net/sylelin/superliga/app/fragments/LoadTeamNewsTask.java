/*
 * Loads an RSS feed for a team in the background and shows the result. The parser is built over
 * the shared repository and fills it. Afterwards the list gets a new adapter with the items whose
 * source equals filter. The refresh spinner is on between onPreExecute and the end of
 * onPostExecute.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class LoadTeamNewsTask extends AsyncTask<String, Void, String>{
    final String query;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
    final long timestamp;
    final String filter;


    public LoadTeamNewsTask(final String query, final Context context, final String filter) {
        this.query = query;
        this.context = context;
        // Last-update time captured at construction.
        this.timestamp = NewsSourceFragment.getLastUpdate();
        this.filter = filter;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchTeamNews(params);
    }

    protected String fetchTeamNews(String... params){
        FeedParser parser = new FeedParser(NewsSourceFragment.newsRepository, this.context);
        // The filter goes first here, unlike the other parse calls
        parser.parseRssFeed(this.filter, this.query);
        // Always null; showTeamNews reads the repository instead of this value.
        return null;
    }

    @Override
    protected void onPostExecute(String args) {
        showTeamNews(args);
    }

    protected void showTeamNews(String args) {
        NewsAdapter adapter = new NewsAdapter(this.context);
        // Display is keyed on filter, the same value passed first to parseRssFeed.
        adapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(this.filter));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LoadTeamNewsClickListener(this));
        // The spinner is cleared only after the list has its new adapter and listener.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPreExecute() {
        refreshLayout.setRefreshing(true);
    }
}
