/*
 * The constructor installs this object as both the pager's adapter and its page-change listener,
 * so the pager is ready before any tab exists. Each addTab appends to two parallel lists whose
 * index equals the tab's position, then tells the pager its count changed. No fragment is kept
 * here: getItem builds a new one from the stored class name and arguments whenever the pager asks
 * for a page.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

/**
 * Keeps the action bar tabs and the ViewPager pages in step: page i is made from the fragment class
 * and arguments of the i-th addTab call, selecting a tab shows its page and swiping selects the tab.
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements ActionBar.TabListener,
        ViewPager.OnPageChangeListener {

    private final Context context;
    private final ActionBar actionBar;
    private final ViewPager viewPager;
    /**
     * Parallel to fragmentArgs: entry i of both lists belongs to the i-th added tab.
     */
    private final ArrayList<Class<?>> fragmentClasses = new ArrayList<Class<?>>();
    private final ArrayList<Bundle> fragmentArgs = new ArrayList<Bundle>();

    public TabPagerAdapter(SherlockFragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        context = activity;
        actionBar = activity.getSupportActionBar();
        viewPager = pager;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    public void addTab(ActionBar.Tab tab, Class<?> fragmentClass, Bundle args) {
        fragmentClasses.add(fragmentClass);
        fragmentArgs.add(args);
        tab.setTabListener(this);
        actionBar.addTab(tab);
        // ViewPager expects notifyDataSetChanged whenever getCount changes; here the count grows
        // by one with each call.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate creates the fragment from its class name and passes the stored
        // Bundle as its arguments.
        return Fragment.instantiate(context, fragmentClasses.get(position).getName(), fragmentArgs.get(position));
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the matching tab. Its onTabSelected then sets the pager to the page it
        // already shows, so the two callbacks stay in step.
        actionBar.setSelectedNavigationItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // tab.getPosition equals the page index because addTab appends the tab and its list
        // entries together.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
