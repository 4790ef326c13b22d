// Stands in for ActionBar-PullToRefresh's listeners.OnRefreshListener: told when a pull starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    /** Called when the user has pulled view down far enough to start a refresh. */
    public void onRefreshStarted(View view);
}
