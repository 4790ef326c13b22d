/*
 * Item click listener that keeps a final reference to the NewsSourceLoadTask which installs it on
 * the news list.
 */
package net.sylelin.superliga.app.fragments;

import android.view.View;

class NewsSourceClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final NewsSourceLoadTask parent;

    NewsSourceClickListener(NewsSourceLoadTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void onItemClick(android.widget.AdapterView adapterView, View view, int i, long l)
    {


    }
}
