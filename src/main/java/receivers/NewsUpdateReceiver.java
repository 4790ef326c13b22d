/*
 * On each broadcast this receiver starts NewsService, then bumps a launch counter kept in the
 * app's default shared preferences. The counter persists across runs and starts from zero when the
 * key has never been written.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import services.NewsService;

public class NewsUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("NewsUpdateReceiver", "NewsUpdateReceiver, in onReceive:");
        Intent service = new Intent(context, NewsService.class);
        // Started before the counter update, so the service launch does not wait on the preference
        // write.
        context.startService(service);

        // Counts how often the service has been started
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Falls back to 0 when the key is absent, so the first broadcast stores 1.
        int serviceNr = sharedPreferences.getInt("newsservice_number", 0);
        // The pre-increment stores the new value; with 4 stored the next broadcast writes 5. apply
        // writes asynchronously and does not report failure.
        sharedPreferences.edit().putInt("newsservice_number", ++serviceNr)
                .apply();

    }
}
