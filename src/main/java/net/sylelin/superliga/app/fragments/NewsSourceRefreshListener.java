/*
 * Pull-to-refresh listener that holds the fragment, its adapter and its list of sources, and on
 * each refresh gesture hands all three back to NewsSourceFragment.loadNews with true as the first
 * argument.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;

import java.util.ArrayList;

import adapters.NewsAdapter;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

class NewsSourceRefreshListener implements OnRefreshListener {
    final NewsSourceFragment newsSourceFragment;
    final NewsAdapter vAdapter;
    final ArrayList sources;

    NewsSourceRefreshListener(NewsSourceFragment newsSourceFragment, NewsAdapter vAdapter, ArrayList sources) {
        this.newsSourceFragment = newsSourceFragment;
        this.vAdapter = vAdapter;
        this.sources = sources;
    }

    @Override
    public void onRefreshStarted(View view)
    {
        newsSourceFragment.loadNews(true, vAdapter, sources);
    }
}
