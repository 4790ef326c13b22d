package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;

import adapters.NewsAdapter;
import app.club.FeedParser;

/**
 * Parses a source with parseChatSource, then shows the items stored under sourceKey.
 */
class NewsSourceFetchTask extends AsyncTask<String, Integer, String>
{

    final String newsSource;
    private final long startedAt;
    final String sourceKey;
    private final Context context;
 
    public NewsSourceFetchTask(String newsSource, Context context, String sourceKey)
    {
        this.newsSource = newsSource;
        this.context = context;
        this.startedAt = NewsSourceFragment.getLastUpdate();
        this.sourceKey = sourceKey;
       
    }

    @Override
    protected String doInBackground(String... strings)
    {
    	// Runs off the UI thread and writes into the shared repository.
    	FeedParser feedParser = new FeedParser(NewsSourceFragment.newsRepository,context);
        feedParser.parseChatSource(newsSource, sourceKey);

        return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
    	
    	NewsAdapter vAdapter=new NewsAdapter(context);
    	// The adapter is attached before its items are added, unlike the other news tasks.
    	NewsSourceFragment.listView.setAdapter(vAdapter);
    	
        vAdapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(sourceKey));
    	
        // Set the OnItemClickListener
        NewsSourceFragment.listView.setOnItemClickListener(new NewsSourceFetchClickListener(this));
        
        // The spinner is cleared only after the items and click listener are set.
        NewsSourceFragment.refreshLayout.setRefreshing(false);

    }

    @Override
    protected void onPreExecute()
    {
    	NewsSourceFragment.refreshLayout.setRefreshing(true);
    }
    

}
