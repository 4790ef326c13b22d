/*
 * Looks up the rank of the club saved in preferences by finding that club's entry in the
 * NewsSources club map, through one lazily created shared instance.
 */
package app.club;

import android.content.Context;

import app.news.NewsSources;

public class ClubIndex {

	private static ClubIndex instance;

	public static ClubIndex getInstance() {
		if (instance == null) {
			instance = new ClubIndex();
		}
		return instance;
	}

	public int getSelectedClubIndex(Context context) {
		String club = ClubPreference.getInstance().getSelectedClub(context);
		return NewsSources.getInstance().getClubSources().get(club)
				.getRank();
	}

}
