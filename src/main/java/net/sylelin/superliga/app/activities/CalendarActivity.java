/*
 * Shows the match list screen. onCreate colours the action bar and background, sets up
 * pull-to-refresh over every child of the layout, and starts a FixtureLoader. The list view and
 * the refresh layout are kept in static fields, so every instance of this screen shares them. The
 * home icon, drawn as a back arrow, closes the screen.
 */
package net.sylelin.superliga.app.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import app.club.ThemeManager;

import net.sylelin.superliga.app.R;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class CalendarActivity extends SherlockActivity{

	/**
	 * Static, so each new onCreate overwrites the reference held for any earlier instance.
	 */
	static ListView matchList;
	
	static PullToRefreshLayout refreshLayout;	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.BluishGrey2)));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.back);
		
		 
		((RelativeLayout) findViewById(R.id.relative_calendar)).setBackgroundColor(ThemeManager.getInstance(this).getBackgroundColor());
		
		matchList = (ListView) findViewById(R.id.listView_matches);
		
	
		 refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);

	        ActionBarPullToRefresh.from(this)
	                .allChildrenArePullable()
	                .setup(refreshLayout);
	        
		// Started after both static fields are assigned from the inflated layout.
		new FixtureLoader(this).execute();

	
		
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without inflating anything, so the menu stays empty.
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;

		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:
			// Items other than home get the superclass result, which is returned unchanged.
			returnValue = super.onOptionsItemSelected(item);

		}
		return returnValue;
	}

}
