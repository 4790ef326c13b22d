/*
 * Background task that has FeedParser read one news source into the shared repository of
 * NewsSourceFragment through parseBrondbySource, then lists that source's items. onPreExecute
 * shows the spinner, doInBackground parses, and onPostExecute fills a new NewsAdapter with the
 * repository's items for sourceKey, sets it on the captured list and hides the spinner. Execute
 * arguments and the String result are ignored.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class NewsSourceFilterTask extends AsyncTask<String, Integer, String>
{

    final String newsSource;
    final long startedAt;
    final String sourceKey;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;

    public NewsSourceFilterTask(String newsSource, Context context, String sourceKey)
    {
        this.newsSource = newsSource;
        this.context = context;
        // The fragment's last update value, taken when the task is constructed.
        this.startedAt = NewsSourceFragment.getLastUpdate();
        this.sourceKey = sourceKey;
    }
    
    @Override
    protected String doInBackground(String... strings)
    {
    	FeedParser feedParser = new FeedParser(NewsSourceFragment.newsRepository,context);
        // Writes into NewsSourceFragment.newsRepository, where onPostExecute looks items up by the
        // same sourceKey.
        feedParser.parseBrondbySource(newsSource, sourceKey);
        
        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
    	
    	NewsAdapter vAdapter=new NewsAdapter(context);
        // The adapter is filled before it is attached to the list.
        vAdapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(sourceKey));
    	
    	listView.setAdapter(vAdapter);
    	
        // Set the OnItemClickListener
        listView.setOnItemClickListener(new NewsSourceFilterClickListener(this));
        
        
        refreshLayout.setRefreshing(false);

       
    }

    @Override
    protected void onPreExecute()
    {
    	refreshLayout.setRefreshing(true);
    }

}
