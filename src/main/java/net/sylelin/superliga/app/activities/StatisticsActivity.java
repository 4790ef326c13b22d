/*
 * Shows league statistics as swipeable tabs. A ViewPager built in code fills the window, and
 * TabPagerAdapter links each action-bar tab to a fragment class for its page. The options menu
 * adds a credits entry that opens Credits, and the home icon closes the screen. The pager must be
 * the content view before tabs are added, because the adapter is built around it.
 */
package net.sylelin.superliga.app.activities;

import adapters.TabPagerAdapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import net.sylelin.superliga.app.R;
import net.sylelin.superliga.app.fragments.AssistsFragment;
import net.sylelin.superliga.app.fragments.CleanSheatFragment;
import net.sylelin.superliga.app.fragments.InjuryFragment;
import net.sylelin.superliga.app.fragments.MostGoalsFragment;
import net.sylelin.superliga.app.fragments.PenaltyFragment;
import net.sylelin.superliga.app.fragments.PossesionFragment;
import net.sylelin.superliga.app.fragments.ShotsFragment;
import net.sylelin.superliga.app.fragments.StandingsFragment;

public class StatisticsActivity extends SherlockFragmentActivity {
    ViewPager pager;
    TabPagerAdapter tabAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen mode hides the status bar while statistics are shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BluishGrey2)));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.back);


        pager = new ViewPager(this);
        // The pager gets a fixed resource id, because fragment pages are tied to their container's
        // id when saved and restored.
        pager.setId(R.id.pager);

        setContentView(pager);
        final ActionBar bar = getSupportActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // The mask DISPLAY_SHOW_TITLE with value 0 hides only the title and leaves the other
        // display options as they are.
        bar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        tabAdapter = new TabPagerAdapter(this, pager);

        // Eight tabs are added in this order, each with a Danish label, a fragment class and no
        // arguments.
        tabAdapter.addTab(bar.newTab().setText("Stilling"), StandingsFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Kort"), InjuryFragment.class, null);

        tabAdapter.addTab(bar.newTab().setText("Topscorere"), MostGoalsFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Clean Sheet"), CleanSheatFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Skud"), ShotsFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Boldbesiddelse"), PossesionFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Assists"), AssistsFragment.class, null);
        tabAdapter.addTab(bar.newTab().setText("Straffespark"), PenaltyFragment.class, null);
    }

    /**
     * Returning true shows the inflated credits menu.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.credits, menu);
        return true;
    }

    /**
     * Home finishes the activity and credits opens Credits; both return true. Other items go to
     * the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_credits:
                startActivity(new Intent(this, Credits.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Inflates fragment_statistics. attachToRoot is false because the caller adds the view to the
     * container.
     */
    public static class PlaceholderFragment extends Fragment {
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                           Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            return inflater.inflate(R.layout.fragment_statistics, container, false);
        }
    }
}
