/*
 * Shows a possession statistics list. onCreateView inflates the possession layout and stores its
 * ListView and PullToRefreshLayout in static fields shared by all instances. It then styles the
 * background and six header labels from ThemeManager and a bundled font, and starts a
 * PossessionLoadTask with the view's context. The statics hold the widgets from whichever
 * onCreateView ran last. When arguments exist, onCreate copies "param1" and "param2" into fields.
 */
package net.sylelin.superliga.app.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.sylelin.superliga.app.R;
import app.club.ThemeManager;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class PossesionFragment extends Fragment {

    private String firstParam;
    private String secondParam;


    View rootView;
    /**
     * These package-visible statics can be reached from classes in this package, and each view
     * creation replaces them.
     */
    static ListView listView;
    static PullToRefreshLayout refreshLayout;

    public PossesionFragment() {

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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.possesion_fragment, container, false);
        // This layout reuses the list and background ids, lv_skader and relative_injury, that the
        // other statistics screens use.
        listView = (ListView) rootView.findViewById(R.id.lv_skader);
        RelativeLayout background = (RelativeLayout) rootView.findViewById(R.id.relative_injury);
        background.setBackgroundColor(ThemeManager.getInstance(rootView.getContext()).getBackgroundColor());


        // The header labels are found by generic ids from stats_first to stats_forth, and only the
        // local names say which column each one heads.
        TextView stats_club_Nr = (TextView) rootView.findViewById(R.id.stats_nr);
        TextView stats_club_name = (TextView) rootView.findViewById(R.id.stats_club_name);
        TextView stats_possession = (TextView) rootView.findViewById(R.id.stats_first);
        TextView stats_succ_pass = (TextView) rootView.findViewById(R.id.stats_second);
        TextView stats_succ_pass_pro = (TextView) rootView.findViewById(R.id.stats_third);
        TextView stats_long_search_pro = (TextView) rootView.findViewById(R.id.stats_forth);

        // ThemeManager.getInstance is called again for each label, and every label gets the same
        // theme text color.
        stats_club_Nr.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());
        stats_club_name.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());
        stats_possession.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());
        stats_succ_pass.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());
        stats_succ_pass_pro.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());
        stats_long_search_pro.setTextColor(ThemeManager.getInstance(rootView.getContext()).getTextColor());

        // The font is loaded from the app's assets each time a view is created.
        // Typeface.createFromAsset throws a RuntimeException if the asset cannot be read, which
        // would end onCreateView before the list is wired.
        Typeface typeFace = Typeface.createFromAsset(rootView.getContext().getAssets(), "tahoma.ttf");

        stats_club_Nr.setTypeface(typeFace);
        stats_club_name.setTypeface(typeFace);
        stats_possession.setTypeface(typeFace);
        stats_succ_pass.setTypeface(typeFace);
        stats_succ_pass_pro.setTypeface(typeFace);
        stats_long_search_pro.setTypeface(typeFace);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);


        // No refresh listener is registered, so the task started below is the only load this
        // fragment starts.
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .setup(refreshLayout);

        // This starts after listView and refreshLayout point at this view's widgets.
        new PossessionLoadTask(rootView.getContext()).execute();


        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
