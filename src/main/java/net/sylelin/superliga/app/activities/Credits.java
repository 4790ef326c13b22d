/*
 * Shows the credits screen. Its two text views get the theme text colour and a font loaded from
 * the app assets, and its layout gets the theme background. The action bar's home icon, drawn as a
 * back arrow, closes the screen.
 */
package net.sylelin.superliga.app.activities;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import app.club.ThemeManager;

import net.sylelin.superliga.app.R;

public class Credits extends SherlockActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
		
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.BluishGrey2)));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.back);
	
		// gets ref
		TextView t1 = (TextView) findViewById(R.id.textView);
		TextView t2 = (TextView) findViewById(R.id.textView2);
		
		// sets color
		t1.setTextColor(ThemeManager.getInstance(getBaseContext()).getTextColor());
		// Both views read the same ThemeManager colour, so they always match each other.
		t2.setTextColor(ThemeManager.getInstance(getBaseContext()).getTextColor());
		
		// sets font
		Typeface face = Typeface.createFromAsset(getBaseContext().getAssets() , "tahoma.ttf");
		
		t1.setTypeface(face);
		// The same Typeface object is reused for both views instead of being loaded twice; it
		// needs a file named tahoma.ttf in the app assets.
		t2.setTypeface(face);
		
		 
		((RelativeLayout) findViewById(R.id.relative_credits)).setBackgroundColor(ThemeManager.getInstance(getBaseContext()).getBackgroundColor());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so no items appear from here even though
		// action_settings is still handled below.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// action_settings is consumed without doing anything; the home icon, shown as back, closes
		// the screen; other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
