/*
 * Broadcast receiver that only writes debug log lines: two when an instance is constructed and one
 * each time a broadcast is delivered.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class NewsReceiver extends BroadcastReceiver {

    public NewsReceiver() {

            Log.d("NewsReceiver", "NewsReceiver, in constructer:");
            // Logs the current date and time, via Calendar's current Date and its toString, at
            // construction.
            Log.d("NewsReceiver", ""+ Calendar.getInstance().getTime().toString());


    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("NewsReceiver", "NewsReceiver, in onReceive:");
    }
}
