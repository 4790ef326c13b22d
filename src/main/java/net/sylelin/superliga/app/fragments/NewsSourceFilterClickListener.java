/*
 * Item click listener that keeps a final reference to the NewsSourceFilterTask which installs it
 * on the news list.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;

class NewsSourceFilterClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final NewsSourceFilterTask task;

    NewsSourceFilterClickListener(NewsSourceFilterTask task)
    {
        this.task = task;
    }

    @Override
    public void onItemClick(android.widget.AdapterView adapterView, View view, int i, long l)
    {
    }


}
