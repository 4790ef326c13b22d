/*
 * Background task that has FeedParser read one news source, by its address and key, into the
 * shared repository of NewsSourceFragment, then shows that source's items. onPreExecute turns the
 * spinner on, doInBackground parses, and onPostExecute, on the UI thread, builds a fresh
 * NewsAdapter from the repository's items for sourceKey and turns the spinner off. The task's
 * execute arguments and result are not used.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class NewsSourceFetchTask extends AsyncTask<String, Integer, String>
{

    final String newsSource;
    private final long startedAt;
    final String sourceKey;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;
 
    public NewsSourceFetchTask(String newsSource, Context context, String sourceKey)
    {
        this.newsSource = newsSource;
        this.context = context;
        // Records the fragment's last update value at the moment the task is created.
        this.startedAt = NewsSourceFragment.getLastUpdate();
        this.sourceKey = sourceKey;
       
    }

    @Override
    protected String doInBackground(String... strings)
    {
    	FeedParser feedParser = new FeedParser(NewsSourceFragment.newsRepository,context);
        // Fills NewsSourceFragment.newsRepository; onPostExecute reads from it by the same
        // sourceKey.
        feedParser.parseChatSource(newsSource, sourceKey);

        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
    	
    	NewsAdapter vAdapter=new NewsAdapter(context);
    	// Here the adapter is set on the list before its items are loaded, so the list is bound to
    	// the adapter first.
    	listView.setAdapter(vAdapter);
    	
        // Only items stored under sourceKey are shown.
        vAdapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(sourceKey));
    	
        // Set the OnItemClickListener
        listView.setOnItemClickListener(new NewsSourceFetchClickListener(this));
        
        refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onPreExecute()
    {
    	refreshLayout.setRefreshing(true);
    }
    

}
