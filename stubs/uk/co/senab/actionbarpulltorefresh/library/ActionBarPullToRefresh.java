// Stands in for ActionBar-PullToRefresh's ActionBarPullToRefresh: the builder that sets up a PullToRefreshLayout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    /**
     * The activity is unused here, while the real library shows its refresh header through it.
     */
    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static class SetupWizard {
        private OnRefreshListener listener;

        /** Every child of the layout may be pulled (the only choice this stand-in has). */
        public SetupWizard allChildrenArePullable() {
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /** Lets pulls on the layout's children start a refresh that calls the listener. */
        public void setup(PullToRefreshLayout layout) {
            layout.listener = listener;
        }
    }
}
