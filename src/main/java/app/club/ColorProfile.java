/*
 * Lists the nine colour profiles; fromName maps any name that valueOf rejects, null included, to
 * Standard.
 */
package app.club;

public enum ColorProfile {
	
	Standard,
	
	Sort,
	
	Gul,
	
	Blå,
	
	Rød,
	
	Lyseblå,
	
	Pink,
	
	Lysegrøn,
	
	Blå_og_Gul;
	
	public static ColorProfile fromName(String name) {
		try {
			return ColorProfile.valueOf(name);
		}
		catch(Exception ex){
			return Standard;
		}		
	}
	
	
}
