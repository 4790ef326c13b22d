/*
 * Maps club codes to drawable resource ids for team icons, and maps news cards to source icons.
 * getTeamIcon reads the selected club from ClubPreference, while getTeamIconByCode takes a code
 * from the caller. Both compare codes without regard to case through a ternary chain and fall back
 * to R.drawable.ic_launcher for any code not listed. One shared instance is handed out by
 * getInstance.
 */
package app.club;

import android.content.Context;

import app.sports.NewsCard;

import net.sylelin.superliga.app.R;

public class TeamIcons {
	
	private static TeamIcons instance;

	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards; it
	 * holds no state of its own.
	 */
	public static TeamIcons getInstance() {
		if (instance == null)
			instance = new TeamIcons();
		return instance;
	}
	
	public int getTeamIcon(Context context) {
		String cc = ClubPreference.getInstance().getSelectedClub(context);
		int id;
		// The first code that matches, ignoring case, wins: "OB" and "ob" both give
		// R.drawable.ob_icon. An empty or unlisted code reaches the final branch and gives
		// R.drawable.ic_launcher.
		id = cc.equalsIgnoreCase("bif") ? R.drawable.bif_icon :
			 cc.equalsIgnoreCase("fck") ? R.drawable.fuck_icon : 
			 cc.equalsIgnoreCase("aab") ? R.drawable.aab_icon : 
			 cc.equalsIgnoreCase("fcm") ? R.drawable.fcm_icon : 
			 cc.equalsIgnoreCase("fcv") ? R.drawable.fcv_icon : 
			 cc.equalsIgnoreCase("fcn") ? R.drawable.fcn_icon : 
			 cc.equalsIgnoreCase("ob") ? R.drawable.ob_icon : 
			 cc.equalsIgnoreCase("lbk") ? R.drawable.lyngby_icon : 
			 cc.equalsIgnoreCase("efb") ? R.drawable.efb_icon : 
			 cc.equalsIgnoreCase("vff") ? R.drawable.viborg_icon : 
			 cc.equalsIgnoreCase("agf") ? R.drawable.agf_icon : 
			 cc.equalsIgnoreCase("s\u00f8n") ? R.drawable.sonderjyske_icon : 
			 cc.equalsIgnoreCase("sif") ? R.drawable.silkeborg_icon : 
			 cc.equalsIgnoreCase("hik") ? R.drawable.hobro_icon : 
			 cc.equalsIgnoreCase("ach") ? R.drawable.horsens_icon :
			 cc.equalsIgnoreCase("rfc") ? R.drawable.randers_icon
											: R.drawable.ic_launcher;	
		return id;
	}
	
	public int getSourceIcon(NewsCard newsCard) {
		int id;
		// The card's rank is returned as the drawable resource id itself whenever it is non-zero.
		// A rank of 0 means no icon and falls back to ic_launcher.
		id = newsCard.getRank() != 0 ? newsCard.getRank() : R.drawable.ic_launcher;
		return id;
	}

		public int getTeamIconByCode(String code) {
			ClubNames clubNames = ClubNames.getInstance();
			// The code is first translated through ClubNames. Unlike getTeamIcon, this table also
			// accepts "sdr" and "hob" as alternate codes.
			String cc = clubNames.getClubCode(code);
			int id;
			// Once the code has been translated, unknown codes still end at ic_launcher. No
			// Context or preference is read here.
			id = cc.equalsIgnoreCase("bif") ? R.drawable.bif_icon :
				 cc.equalsIgnoreCase("fck") ? R.drawable.fuck_icon : 
				 cc.equalsIgnoreCase("aab") ? R.drawable.aab_icon : 
				 cc.equalsIgnoreCase("fcm") ? R.drawable.fcm_icon : 
				 cc.equalsIgnoreCase("fcv") ? R.drawable.fcv_icon : 
				 cc.equalsIgnoreCase("fcn") ? R.drawable.fcn_icon : 
				 cc.equalsIgnoreCase("ob") ? R.drawable.ob_icon : 
				 cc.equalsIgnoreCase("lbk") ? R.drawable.lyngby_icon : 
				 cc.equalsIgnoreCase("efb") ? R.drawable.efb_icon : 
				 cc.equalsIgnoreCase("vff") ? R.drawable.viborg_icon : 
				 cc.equalsIgnoreCase("agf") ? R.drawable.agf_icon : 
				 (cc.equalsIgnoreCase("s\u00f8n") || cc.equalsIgnoreCase("sdr")) ? R.drawable.sonderjyske_icon : 
				 cc.equalsIgnoreCase("sif") ? R.drawable.silkeborg_icon : 
				 (cc.equalsIgnoreCase("hik") || cc.equalsIgnoreCase("hob")) ? R.drawable.hobro_icon : 
				 cc.equalsIgnoreCase("ach") ? R.drawable.horsens_icon :
				 cc.equalsIgnoreCase("rfc") ? R.drawable.randers_icon
												: R.drawable.ic_launcher;	
			return id;
		}
	
}
