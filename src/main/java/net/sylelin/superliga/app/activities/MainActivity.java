/*
 * Hosts the main news screen. A navigation drawer lists a show-all entry plus each news source
 * enabled for the selected club, and picking one swaps a NewsSourceFragment into the frame
 * container. onCreate opens settings on the very first run, shows the changelog once per version
 * code, starts NewsService, clears notifications, builds the drawer and records a timetable entry
 * in NewsStore; onPause records another. onResume replaces the frame with the show-all fragment
 * every time, and restarts the activity when RefreshState reports a pending refresh. The club code
 * from ClubPreference selects the source list and is part of each source's enabled-flag key.
 */
package net.sylelin.superliga.app.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import io.fabric.sdk.android.Fabric;

import adapters.DrawerAdapter;

import app.club.ChangelogDialog;
import app.club.ClubPreference;
import app.club.TeamIcons;
import app.club.ThemeManager;

import app.news.NewsSources;
import app.news.NewsStore;
import app.news.RefreshState;

import app.sports.DrawerItem;
import app.sports.NewsCard;

import java.util.ArrayList;

import net.sylelin.superliga.app.R;
import net.sylelin.superliga.app.fragments.NewsSourceFragment;

import services.NewsService;

public class MainActivity extends SherlockFragmentActivity {

	// fragment til diplæyet
	Fragment currentFragment;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	/**
	 * Rebuilt by setupDrawer. selectItem indexes it by drawer position, so positions refer to this
	 * filtered list and not to the club's full source list.
	 */
	ArrayList<DrawerItem> drawerItems;

	// toggle knappen
	private ActionBarDrawerToggle drawerToggle;

	private CharSequence originalTitle;

	private CharSequence title;

	private DrawerAdapter drawerAdapter;
	

	/**
	 * Perform action when any item is selected.
	 *
	 * @param position Position of the item to select
	 */
	final void selectItem(int position) {

		// for the preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// The selected club code chooses which NewsSources entry the drawer positions refer to.
		String club = ClubPreference.getInstance().getSelectedClub(
				MainActivity.this);

		// news source listen fra denne klub
		ArrayList<NewsCard> newsCards = NewsSources.getInstance()
				.getClubSources().get(club).getSources();

		Log.d("sidemenu valg position", "" + position);

		// Position 0 is the show-all entry that setupDrawer always adds first.
		if (position == 0) {
			// sets the current fragment
			currentFragment = new NewsSourceFragment("All", ClubPreference.getInstance().getSelectedClub(this));
			
			
		} else {
			// The loop only looks for at least one enabled source. With none enabled,
			// currentFragment keeps its earlier value, so on a fresh activity it stays null and
			// the error branch below runs.
			for (NewsCard newsCard : newsCards) {
				// Enabled flags are stored per club under the subtitle followed by the code; for
				// example a source subtitled "News" under code "ABC" reads the key "NewsABC", and
				// a missing key counts as false.
				if (preferences.getBoolean(
						newsCard.getSubtitle()
								+ ClubPreference.getInstance()
										.getSelectedClub(MainActivity.this),
						false)) {
					// Every fragment built would name the same drawer item, so the first enabled
					// source sends the one analytics event and builds the one fragment.
					EasyTracker.getInstance(this)
					.send(MapBuilder.createEvent("newssource_selected",
									drawerItems.get(position).getTitle(),
									ClubPreference.getInstance()
											.getSelectedClub(MainActivity.this),
									(long) position).build());
					
					// The title comes from the tapped drawer item, not from the loop's newsCard,
					// so the fragment shows the source the user picked.
					currentFragment = new NewsSourceFragment(
							drawerItems.get(position).getTitle(),
							ClubPreference.getInstance().getSelectedClub(this));
					break;
				}
			
			
			
			}
		}

		// This is also non-null when an earlier call set it, so a lookup that found nothing here
		// commits the previous fragment again.
		if (currentFragment != null) {		
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// replace removes whatever fragment the container held, so only one news list is shown
			// at a time.
			fragmentTransaction.replace(R.id.frame_container, currentFragment);
			fragmentTransaction.commit();

			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			// A two-space title leaves the bar text blank; the overridden setTitle below also
			// stores it in the title field.
			setTitle("  ");
			drawerLayout.closeDrawer(drawerList);

		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");

		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = 
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		
		// A null active network, as when there is no connection at all, gives false instead of
		// throwing.
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnected();

		return isConnected;
					

	}
	

	private void cancelNotifications() {
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Cancels the id last stored under notification_id, or 1 if none is stored, and also the
		// fixed id 1987.
		nMgr.cancel(prefs.getInt("notification_id", 1));
		nMgr.cancel(1987);
		
	}

	void setupDrawer() {

		title = originalTitle = getTitle();

		String club = ClubPreference.getInstance().getSelectedClub(
				MainActivity.this);

		ArrayList<NewsCard> newsCards = NewsSources.getInstance()
				.getClubSources().get(club).getSources();
  
		// This list and navMenuIcons hold every source for the club in source order after index 0,
		// so index i+1 in them matches index i in newsCards.
		ArrayList<String> navMenuItems = new ArrayList<String>();
		navMenuItems.add("Vis Alt");

		for (NewsCard newsCard : NewsSources.getInstance()
				.getClubSources().get(club).getSources()) {
			navMenuItems.add(newsCard.getSubtitle());
		}

		// nav drawer icons from resources
		ArrayList<Integer> navMenuIcons = new ArrayList<Integer>();

		// The icon at index 0 is the selected club's team icon and pairs with the show-all text.
		navMenuIcons.add(TeamIcons.getInstance()
				.getTeamIcon(MainActivity.this));
		for (NewsCard newsCard : NewsSources.getInstance()
				.getClubSources().get(club).getSources()) {
			navMenuIcons
					.add(TeamIcons.getInstance().getSourceIcon(newsCard));

		}

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		drawerItems = new ArrayList<DrawerItem>();

		// for the preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// sætter det øverste
		drawerItems.add(new DrawerItem(navMenuItems.get(0), navMenuIcons.get(0)));
		
		for (int i=0; i<newsCards.size(); i++){
			Log.d("sources for loop", "" + i);
			if (preferences.getBoolean(
					newsCards.get(i).getSubtitle()
							+ ClubPreference.getInstance()
									.getSelectedClub(MainActivity.this),
					false)){
				// only sources enabled in the preferences get a drawer item
				Log.d("DRAWER ADDED", "" + i);
			// i+1 skips the show-all entry. drawerItems leaves out disabled sources, so drawer
			// positions can trail that index: with only sources 0 and 2 enabled, source 2 takes
			// drawer position 2 but comes from index 3 in the two lists.
			drawerItems.add(new DrawerItem(navMenuItems.get(i+1), navMenuIcons
					.get(i+1)));
			}
		}

		// sætter listener
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);

		drawerList.setAdapter(drawerAdapter);

		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.sliding_menu_icon, R.string.empty, R.string.empty);

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// drawerToggle is created in setupDrawer, so this depends on onCreate having already run.
		drawerToggle.onConfigurationChanged(newConfig);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Starts crash reporting through Fabric before any other setup in onCreate.
		Fabric.with(this, new Crashlytics());
		
		setContentView(R.layout.activity_main);
        

			// The "firstrun_blotto" flag in the private "PREFERENCE" file defaults to true. The
			// settings screen therefore opens only on the first launch, after which the flag is
			// written false; onCreate carries on, and this activity stays beneath settings.
			if (this.getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("firstrun_blotto", true)) {
				// do your first-run task here
				startActivity(new Intent(this, SettingsActivity.class));
				this.getSharedPreferences("PREFERENCE",
						MODE_PRIVATE).edit()
						.putBoolean("firstrun_blotto", false).commit();

		}
			
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.BluishGrey2)));

		// hente shared prefs
		SharedPreferences sharedPrefs = getSharedPreferences("superliga",
				MODE_PRIVATE);

		getSupportActionBar().setIcon(
				TeamIcons.getInstance().getTeamIcon(this));

		// setting actionbar setup
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		
		
		  try {
				// The key is the version code as a string, so version 12 reads the key "12" in the
				// "superliga" file. The changelog shows once per installed version, and the key is
				// then written false.
				if(sharedPrefs.getBoolean("" +this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode, true)) { // first-run in this version
					// do your first-run task here
					ChangelogDialog changelog = new ChangelogDialog(this);
					
					changelog.show();
						sharedPrefs.edit()
								.putBoolean("" +this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode, false).commit();
				
				}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
			
			
			 
		isNetworkAvailable();

		// Starts NewsService on every onCreate; starting a service that is already running
		// delivers another start request and does not create a second service.
		startService(new Intent(this, NewsService.class));

		// Cancel all notifications when user is on activity.
		cancelNotifications();
		
		// Must run before selectItem, which uses drawerItems, drawerList and drawerLayout set up
		// here.
		setupDrawer();

		// tilføj lige når vi lukker timetracket der er et evenmt
		NewsStore.getInstance(getBaseContext())
				.addTimetableEntry(System.currentTimeMillis());

		// A restored instance takes back the fragment the frame showed; onResume replaces it anyway.
		if (savedInstanceState == null) {
			// on first time display view for first nav item initial fragemnt
			selectItem(0);
		} else {
			currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The items of main_activity2 are handled in onOptionsItemSelected.
		getSupportMenuInflater().inflate(R.menu.main_activity2, menu);

		return true;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays true for the settings, standings and matches items. Every other item, home
		// included, falls into the last branch and returns the superclass result.
		boolean returnValue = true;
		// Activate the navigation drawer toggle
		if (item.getItemId() == android.R.id.home) {
			// Opens or closes the drawer by hand; the home item still goes on to the superclass
			// call below.
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
		}
		// Handle action buttons
		int itemId = item.getItemId();
		if (itemId == R.id.action_settings) {
			startActivity(new Intent(MainActivity.this,
					SettingsActivity.class));

		} else if (itemId == R.id.action_standings) {
			startActivity(new Intent(this, StatisticsActivity.class));

		} else if (itemId == R.id.action_matches) {
			startActivity(new Intent(MainActivity.this,
					CalendarActivity.class));

		} else {
			// The source-request and share items both fall through to the superclass after
			// starting their chooser.
			if (itemId == R.id.action_submit_source_request) {

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { getString(R.string.email_support) });

				// The message/rfc822 type limits the chooser to apps that handle email.
				emailIntent.setType("message/rfc822");

				startActivity(Intent.createChooser(emailIntent,
						getString(R.string.choose_email)));

			}

			if (item.getItemId() == R.id.action_share) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);

				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Blotto DK");
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=net.sylelin.superliga.app");

				startActivity(Intent.createChooser(shareIntent, "Del appen med dine venner:"));
			}

			returnValue = super.onOptionsItemSelected(item);
		}

		return returnValue;

	}

	@Override
	public void onPause() {

		super.onPause();
		// Pairs with the entry added in onCreate, so NewsStore gets a timestamp each time this
		// screen is created and each time it is paused.
		NewsStore.getInstance(getBaseContext())
				.addTimetableEntry(System.currentTimeMillis());
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		// commit writes the current time under timestamp_last_checked synchronously, after the
		// drawer toggle has been synced.
		preferences.edit()
				.putLong("timestamp_last_checked", System.currentTimeMillis())
				.commit();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {

		super.onResume();

		if (RefreshState.getInstance().isRefreshing()) {
			// The flag is cleared before the restart; otherwise the restarted activity would find
			// it set and restart again, without end.
			RefreshState.getInstance().setRefreshing(false);
			// Paints the current fragment's layout with the theme background before the restart;
			// this needs a fragment whose view already exists.
			RelativeLayout ll = (RelativeLayout) currentFragment.getView().findViewById(R.id.relative_news);
			ll.setBackgroundColor(ThemeManager.getInstance(this)
					.getBackgroundColor());
			
		
			// restarts the activity so the new theme is applied
			Intent intent = getIntent();
			// finish followed by startActivity with the same intent recreates the screen, but this
			// method keeps running, so the code below still runs in the finishing instance.
			finish();
			startActivity(intent);
			

		}

		Log.d("FRAGMENT", "" + currentFragment.isResumed());
		Log.d("FRAGMENT", "" + currentFragment.isVisible());
		Log.d("FRAGMENT", "" + currentFragment.isInLayout());
		Log.d("FRAGMENT", "" + currentFragment);
		
		// This replacement runs on every resume, so a source chosen in the drawer resets to the
		// show-all view whenever the activity comes back to the foreground.
		currentFragment = new NewsSourceFragment("All", ClubPreference.getInstance().getSelectedClub(this));
		
		// lige for at være mere sikker
		if (currentFragment != null) {
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.frame_container, currentFragment).commit();

		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
		  // Analytics start is paired with the activityStop call in onStop.
		  EasyTracker.getInstance(this).activityStart(this);
		
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	public void setTitle(CharSequence title) {
		// Overridden so every title goes to the support action bar and is also kept in the title
		// field.
		this.title = title;
		getSupportActionBar().setTitle(this.title);
	}
	 
}
