/*
 * Background task that loads one news source described by a NewsCard into the shared repository of
 * NewsSourceFragment and then lists it. The card's image URL is passed to FeedParser as the feed
 * address and its subtitle as the source key, and that same subtitle selects the items shown
 * afterwards. onPreExecute shows the refresh spinner and onPostExecute hides it once the new
 * adapter is in place.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import adapters.NewsAdapter;
import app.club.FeedParser;
import app.sports.NewsCard;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

class NewsSourceLoadTask extends AsyncTask<String, Integer, String>
{

    final NewsCard source;
    final long startedAt;
    private final Context context;
    // The list and refresh layout of the fragment that started this task, not of a later one.
    private final ListView listView = NewsSourceFragment.listView;
    private final PullToRefreshLayout refreshLayout = NewsSourceFragment.refreshLayout;

    public NewsSourceLoadTask(Context context, NewsCard source)
    {
        this.source = source;
        this.context = context;
        // Last update value of the fragment, read once at construction.
        this.startedAt = NewsSourceFragment.getLastUpdate();
    }
    
    @Override
    protected String doInBackground(String... strings)
    {
    	FeedParser feedParser = new FeedParser(NewsSourceFragment.newsRepository,context);
        // The subtitle is the key both here and in onPostExecute; if the two differed, the parsed
        // items would not be found.
        feedParser.parsePhpwcmsSource(source.getImageUrl(),source.getSubtitle());
        
        return null;
    }

    @Override
    protected void onPostExecute(String s) {

    	NewsAdapter vAdapter=new NewsAdapter(context);
        vAdapter.updateItems(NewsSourceFragment.newsRepository.getItemsBySource(source.getSubtitle()));
    	
    	listView.setAdapter(vAdapter);
    	
        // Set the OnItemClickListener
        listView.setOnItemClickListener(new NewsSourceClickListener(this));
        
        // Hides the spinner started in onPreExecute on the captured layout.
        refreshLayout.setRefreshing(false);

    }



    @Override
    protected void onPreExecute()
    {
    	refreshLayout.setRefreshing(true);
    }



}
