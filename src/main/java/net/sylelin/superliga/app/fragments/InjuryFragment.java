/*
 * Sets up the injury list screen. onCreateView inflates the list layout, stores its ListView and
 * PullToRefreshLayout in static fields shared by every instance, tints the background from
 * ThemeManager and starts a CardsLoadTask with the view's context. The static fields always hold
 * the widgets from the most recent onCreateView. When arguments exist, onCreate copies "param1"
 * and "param2" into fields.
 */
package net.sylelin.superliga.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import net.sylelin.superliga.app.R;
import app.club.ThemeManager;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class InjuryFragment extends Fragment {

    private String firstParam;
    private String secondParam;


    View rootView;
    /**
     * These package-visible statics can be reached from classes in this package, and each view
     * creation overwrites them.
     */
    static ListView listView;
    static PullToRefreshLayout refreshLayout;

    public InjuryFragment() {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_skader, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_skader);
        // The background is styled before refreshLayout is assigned. The order matters only in
        // that both statics must be set before the task starts.
        RelativeLayout background = (RelativeLayout) rootView.findViewById(R.id.relative_injury);
        background.setBackgroundColor(ThemeManager.getInstance(rootView.getContext()).getBackgroundColor());
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);


        // No refresh listener is registered, so the task started below is the only load this
        // fragment starts.
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .setup(refreshLayout);

        // This starts only after listView and refreshLayout both point at this view's widgets.
        new CardsLoadTask(rootView.getContext()).execute();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
