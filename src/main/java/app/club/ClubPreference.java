/*
 * Reads the selected club code from the default shared preferences under "selected_club", falling
 * back to "BIF" when nothing is stored; callers share one lazily created instance.
 */
package app.club;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ClubPreference {

	// singleton. klart

	private static ClubPreference instance;

	public static ClubPreference getInstance() {
		if (instance == null) {
			instance = new ClubPreference();
		}
		return instance;
	}

	public String getSelectedClub(Context context) {
		// henter preference med club as key
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		return preferences.getString("selected_club", "BIF"); // standard BIF
	}
}
