/*
 * Turns the stored colour profile into concrete colours and drawables for the UI. The profile is
 * kept in default SharedPreferences under "Color_Profile" as the enum constant's name; saveProfile
 * writes it and getProfile reads it back, falling back to Standard. Every getter reads the profile
 * again and picks a colour resource per profile through an if/else chain. It resolves that
 * resource through the static context that getInstance last received, so getInstance(Context) must
 * be called before any other member, saveProfile included.
 */
package app.club;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.sylelin.superliga.app.R;

public class ThemeManager {
	
	/**
	 * Shared by all callers and replaced on every getInstance call, so colours are resolved
	 * through whichever Context was passed most recently.
	 */
	static Context context;
	
	private static ThemeManager instance;
	int backgroundColor = 0;
	/**
	 * Used as the scratch result not only by getTextColor but also by getTimestampColor,
	 * getSourceBoxColor and getHighlightColor, so it holds whichever of these ran last. Each chain
	 * covers all nine profiles, so the initial 0 is not returned.
	 */
	int textColor = 0;
	
	public static ThemeManager getInstance(Context context) {
		if (instance == null)
			instance = new ThemeManager();
		
		ThemeManager.context = context;
		return instance;
	}
	
	/**
	 * Stores colorProfile.toString(), which is the constant's name, so getProfile's valueOf lookup
	 * turns it back into the same constant. commit() writes synchronously before returning.
	 */
	public static void saveProfile(ColorProfile colorProfile) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Color_Profile", colorProfile.toString());
		editor.commit();
	}
	
	public int getBackgroundColor() {
		getProfile();
		
		
		// Blå_og_Gul shares farveskema_blaa with Blå. For example, after saveProfile(Blå_og_Gul)
		// this returns the same background as Blå, while the other getters tell the two apart.
		if (getProfile().equals(ColorProfile.Standard))
			backgroundColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Sort))
			backgroundColor = context.getResources().getColor(R.color.farveskema_sort);
		
		else if (getProfile().equals(ColorProfile.Gul))
			backgroundColor = context.getResources().getColor(R.color.farveskema_gul);
		
		else if (getProfile().equals(ColorProfile.Rød))
			backgroundColor = context.getResources().getColor(R.color.farveskema_roed);
		
		else if (getProfile().equals(ColorProfile.Blå))
			backgroundColor = context.getResources().getColor(R.color.farveskema_blaa);
		
		else if (getProfile().equals(ColorProfile.Lyseblå))
			backgroundColor = context.getResources().getColor(R.color.farveskema_lysblaa);
		
		else if (getProfile().equals(ColorProfile.Lysegrøn))
			backgroundColor = context.getResources().getColor(R.color.farveskema_lysgroen);
		
		else if (getProfile().equals(ColorProfile.Pink))
			backgroundColor = context.getResources().getColor(R.color.farveskema_pink);
		
		else if (getProfile().equals(ColorProfile.Blå_og_Gul))
			backgroundColor = context.getResources().getColor(R.color.farveskema_blaa);		
		
		return backgroundColor;
	}
	
	/**
	 * A missing key yields the default "Standard", and a stored string that is not a constant name
	 * also becomes Standard through fromName.
	 */
	public ColorProfile getProfile() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return ColorProfile.fromName(prefs.getString("Color_Profile", ColorProfile.Standard.toString()));
	}
	
	public int getTextColor() {
				
		// Standard, Gul, Lyseblå, Pink and Lysegrøn get BluishGrey2; Sort, Rød, Blå and Blå_og_Gul
		// get White.
		if (getProfile().equals(ColorProfile.Standard))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Sort))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Gul))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Rød))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Blå))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Lyseblå))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Pink))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Lysegrøn))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Blå_og_Gul))
			textColor = context.getResources().getColor(R.color.White);
		
		
		return textColor;
	}
	
	public int getTimestampColor() {
				
		// Standard maps to timestamp_standart; Sort, Blå and Blå_og_Gul map to timestamp_1; Gul
		// and Lysegrøn map to timestamp_2; Rød maps to BluishGrey2; Lyseblå and Pink map to White.
		if (getProfile().equals(ColorProfile.Standard))
			textColor = context.getResources().getColor(R.color.timestamp_standart);
		
		else if (getProfile().equals(ColorProfile.Sort))
			textColor = context.getResources().getColor(R.color.timestamp_1);
		
		else if (getProfile().equals(ColorProfile.Gul))
			textColor = context.getResources().getColor(R.color.timestamp_2);
		
		else if (getProfile().equals(ColorProfile.Rød))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Blå))
			textColor = context.getResources().getColor(R.color.timestamp_1);
		
		else if (getProfile().equals(ColorProfile.Lyseblå))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Pink))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Lysegrøn))
			textColor = context.getResources().getColor(R.color.timestamp_2);
		
		else if (getProfile().equals(ColorProfile.Blå_og_Gul))
			textColor = context.getResources().getColor(R.color.timestamp_1);
		
		return textColor;
	}
	
	public int getSourceBoxColor() {
		// Standard, Gul, Pink and Lysegrøn get BluishGrey2; Sort and Blå get newssourcebox_1; Rød
		// and Lyseblå get White; Blå_og_Gul alone gets nygul.
		if (getProfile().equals(ColorProfile.Standard))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Sort))
			textColor = context.getResources().getColor(R.color.newssourcebox_1);
		
		else if (getProfile().equals(ColorProfile.Gul))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Rød))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Blå))
			textColor = context.getResources().getColor(R.color.newssourcebox_1);
		
		else if (getProfile().equals(ColorProfile.Lyseblå))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Pink))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Lysegrøn))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Blå_og_Gul))
			textColor = context.getResources().getColor(R.color.nygul);
		
		
		return textColor;
	}
	
	public int getHighlightColor() {
		// Sort, Blå and Blå_og_Gul get farveskema_sort, Lyseblå gets BluishGrey2, and every other
		// profile gets White.
		if (getProfile().equals(ColorProfile.Standard))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Sort))
			textColor = context.getResources().getColor(R.color.farveskema_sort);
		
		else if (getProfile().equals(ColorProfile.Gul))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Rød))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Blå))
			textColor = context.getResources().getColor(R.color.farveskema_sort);
		
		else if (getProfile().equals(ColorProfile.Lyseblå))
			textColor = context.getResources().getColor(R.color.BluishGrey2);
		
		else if (getProfile().equals(ColorProfile.Pink))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Lysegrøn))
			textColor = context.getResources().getColor(R.color.White);
		
		else if (getProfile().equals(ColorProfile.Blå_og_Gul))
			textColor = context.getResources().getColor(R.color.farveskema_sort);
		
		return textColor;
	}
	
	public int getIconResource() {
		// Pink, Gul, Lysegrøn and Standard use the black icon; the remaining five profiles use
		// champions_league.
		if (getProfile().equals(ColorProfile.Pink) || getProfile().equals(ColorProfile.Gul) || getProfile().equals(ColorProfile.Lysegrøn) || getProfile().equals(ColorProfile.Standard)) {
			return R.drawable.champions_league_black;
		}
		else return R.drawable.champions_league;
	}
	
	public int getArrowResource() {
		// Only Rød switches to the white arrow; every other profile keeps down_arrow.
		if (getProfile().equals(ColorProfile.Rød)) {
			return R.drawable.down_arrow_white;
		}
		else return R.drawable.down_arrow;
	}
	

}
