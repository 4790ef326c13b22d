/*
 * Background task that reads one news source through FeedParser.parseBoldSource into the shared
 * repository of NewsSourceFragment and then lists the items stored under sourceKey. onPreExecute
 * shows the spinner on the captured layout, doInBackground parses, and onPostExecute, on the UI
 * thread, creates a NewsAdapter, fills it from the repository, attaches it and a
 * SourceItemClickListener to the list, and hides the spinner.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class NewsSourceSortTask extends AsyncTask<String, Integer, String>
{

    final String newsSource;
    final long startedAt;
    final String sourceKey;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;

    public NewsSourceSortTask(String newsSource, Context context, String sourceKey)
    {
        this.newsSource = newsSource;
        this.context = context;
        // The fragment's last update value at construction time.
        this.startedAt = NewsSourceFragment.getLastUpdate();
        this.sourceKey = sourceKey;
       
    }
    
    @Override
    protected String doInBackground(String... strings)
    {
    	FeedParser feedParser = new FeedParser(NewsSourceFragment.newsRepository,context);
        // Items land in NewsSourceFragment.newsRepository under sourceKey, the same key used to
        // read them back.
        feedParser.parseBoldSource(newsSource, sourceKey);

        return null;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected void onPostExecute(String s)
    {
    	
    	NewsAdapter vAdapter=new NewsAdapter(context);
        // The adapter is filled before it is set on the list.
        vAdapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(sourceKey));
    	listView.setAdapter(vAdapter);

       
        // Set the OnItemClickListener
        listView.setOnItemClickListener(new SourceItemClickListener(this));
        
        refreshLayout.setRefreshing(false);

       
    }

    @Override
    protected void onPreExecute()
    {
    	refreshLayout.setRefreshing(true);
    }
}
