/*
 * Item click listener that keeps a final reference to the NewsSourceFetchTask which installs it on
 * the news list.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;

class NewsSourceFetchClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final NewsSourceFetchTask task;

    NewsSourceFetchClickListener(NewsSourceFetchTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemClick(android.widget.AdapterView adapterView, View view, int i, long l)
    {


    }
}
