/*
 * Converts between short club codes and display names, gives a stored name string per team name,
 * and replaces encoded characters in feed titles. getClubName reads the selected code through
 * ClubPreference, while getClubCode and getClubGoalkeeper take a team name and compare it in lower
 * case. One lazily created instance is shared by all callers.
 */
package app.club;

import android.content.Context;

public class ClubNames {

	private static ClubNames instance;

	public static ClubNames getInstance() {
		if (instance == null) {
			instance = new ClubNames();
		}
		return instance;
	}
	
	// laver det korte navn lange
	public CharSequence getClubName(Context context) {
		// Starts empty, so a stored code that matches none of the branches below gives an empty
		// name rather than null.
		String clubName = "";
		String c = ClubPreference.getInstance().getSelectedClub(context);
		
		// Codes are compared exactly and case-sensitively, unlike the name lookups below; with
		// nothing stored, ClubPreference supplies the code BIF.
		if (c.equals("BIF"))
			clubName = "Brøndby IF";
		else if (c.equals("AAB"))
			clubName = "AaB";
		else if (c.equals("EFB"))
			clubName = "Esbjerg fB";
		else if (c.equals("FCM"))
			clubName = "FC Midtjylland";
		else if (c.equals("FCV"))
			clubName = "FC Vestsjælland";
		else if (c.equals("FCK"))
			clubName = "F.C. København";
		else if (c.equals("FCN"))
			clubName = "FC Nordsjælland";
		else if (c.equals("OB"))
			clubName = "OB";
		else if (c.equals("RFC"))
			clubName = "Randers FC";
		else if (c.equals("AGF"))
			clubName = "AGF";
		else if (c.equals("VFF"))
			clubName = "Viborg FF";
		else if (c.equals("SØN"))
			clubName = "SønderjyskE";
		else if (c.equals("SIF"))
			clubName = "Silkeborg IF";
		else if (c.equals("HIK"))
			clubName = "Hobro IK";

		return clubName;

	}

	// vi inverterer det... og lader koden starte med korte navne
	public String getClubCode(String teamName) {
		// Defaults to the input, so an unknown name passes through unchanged; for example "Aab"
		// lowercases to "aab" and returns "AAB", while "Unknown" comes back as "Unknown".
		String clubCode = teamName;

		if (clubCode.toLowerCase().equals("aab"))
			clubCode = "AAB";
		else if (clubCode.toLowerCase().equals("brøndby if"))
			clubCode = "BIF";
		else if (clubCode.toLowerCase().equals("esbjerg fb"))
			clubCode = "EFB";
		else if (clubCode.toLowerCase().equals("fc københavn"))
			clubCode = "FCK";
		else if (clubCode.toLowerCase().equals("fc midtjylland"))
			clubCode = "FCM";
		else if (clubCode.toLowerCase().equals("fc nordsjælland"))
			clubCode = "FCN";
		else if (clubCode.toLowerCase().equals("fc vestsjælland"))
			clubCode = "FCV";
		else if (clubCode.toLowerCase().equals("hobro ik"))
			clubCode = "HIK";
		else if (clubCode.toLowerCase().equals("ob"))
			clubCode = "OB";
		else if (clubCode.toLowerCase().equals("randers fc"))
			clubCode = "RFC";
		else if (clubCode.toLowerCase().equals("silkeborg if"))
			clubCode = "SIF";
		else if (clubCode.toLowerCase().equals("sønderjyske"))
			clubCode = "SØN";
		else if (clubCode.toLowerCase().equals("viborg ff"))
			clubCode = "VFF";

		return clubCode;
	}

	public String getClubGoalkeeper(String teamName) {
		// Matches the lowercased full team name as getClubCode does; a name with no branch gives
		// an empty string.
		String clubGoalkeeper = "";

		if (teamName.toLowerCase().equals("aab"))
			clubGoalkeeper = "Nicolai Larsen";
		else if (teamName.toLowerCase().equals("brøndby if"))
			clubGoalkeeper = "Lukas Hradecky";
		else if (teamName.toLowerCase().equals("esbjerg fb"))
			clubGoalkeeper = "Jeppe Højbjerg";
		else if (teamName.toLowerCase().equals("fc københavn"))
			clubGoalkeeper = "Stephan Andersen";
		else if (teamName.toLowerCase().equals("fc midtjylland"))
			clubGoalkeeper = "Lasse Heinze";
		else if (teamName.toLowerCase().equals("fc nordsjælland"))
			clubGoalkeeper = "David Jensen";
		else if (teamName.toLowerCase().equals("fc vestsjælland"))
			clubGoalkeeper = "Thomas Mikkelsen";
		else if (teamName.toLowerCase().equals("hobro ik"))
			clubGoalkeeper = "Jesper Rask";
		else if (teamName.toLowerCase().equals("ob"))
			clubGoalkeeper = "Jesper Christiansen";
		else if (teamName.toLowerCase().equals("randers fc"))
			clubGoalkeeper = "Karl-Johan Johnsson";
		else if (teamName.toLowerCase().equals("silkeborg if"))
			clubGoalkeeper = "Kasper Jensen";
		else if (teamName.toLowerCase().equals("sønderjyske"))
			clubGoalkeeper = "Marin Skender";

		return clubGoalkeeper;
	}

	// laver html ord om til æøå
	public String fixHtmlEntities(String title) {
		// Replaces hex and decimal numeric entities for the Danish letters, and two-character
		// sequences that UTF-8 letters become when read as single-byte characters. It also strips
		// the CDATA markers. The opening marker uses replace, which matches literally, because
		// replaceAll treats its first argument as a regular expression and "[" would break it.
		return title.replaceAll("&#xe6;", "æ").replaceAll("&#xf8;", "ø")
				.replaceAll("&#xe5;", "å").replace("<![CDATA[", "")
				.replaceAll("\u00c3\u00a5", "å").replaceAll("\u00c3\u00b8", "ø")
				.replaceAll("\u00c3\u00a6", "æ").replaceAll("]]>","")
				.replaceAll("\u00c3\u00bc", "ü").replaceAll("&#248;", "ø");
	}

}
