/*
 * Hands out increasing notification ids from a counter held only in memory by one lazily created
 * instance, so the first call returns 1 and numbering starts over with each new process.
 */
package app.club;

import android.content.Context;
import android.util.Log;

public class NotificationCounter {
	
private static NotificationCounter instance;
	
	// a way to get an instance of this class
	public static NotificationCounter getInstance(){
		if (instance == null){
			instance = new NotificationCounter();
		}
		return instance;
	}

	public int nextNotificationId(Context context){
	notificationId++;
			Log.d("notification id", "" + notificationId);

			return notificationId;
	} 
	
	private int notificationId = 0;
	
}
