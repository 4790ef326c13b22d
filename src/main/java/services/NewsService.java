/*
 * Started service that decides whether to schedule the next FetcherService run: only when
 * settings_synchronize is on and the battery is above 20 percent does it set a one-shot alarm
 * list_preference_sync_timers minutes ahead. It then marks newsservice_is_running and stops
 * itself, so each start is a single pass.
 */
package services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

public class NewsService extends Service {

    public NewsService() {

       Log.d("NewsService", "NewsService, in constructer:");
       }

    /**
     * Sets a one-shot RTC_WAKEUP alarm inMin minutes from now; request code 0 and no flags give
     * the same PendingIntent each time, so a new alarm replaces a pending one.
     */
    private void scheduleFetch(int inMin)
    {

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, inMin);
        PendingIntent mAlarmSender = PendingIntent.getService(this, 0, new Intent(this, FetcherService.class), 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), mAlarmSender);
        Log.d("Alarm", "started");

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("NewsService", "NewsService, in onBind:");
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        int result = super.onStartCommand(intent, flags, startId);
        int updateRateInMinutes = 0;
        Log.d("NewsService", "NewsService, in onStartCommand:");
        Log.d("newsservice_number", (1 + sp.getInt("newsservice_number", 0)) + "");
        // A null receiver returns the sticky battery broadcast without registering anything.
        Intent batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Current battery charge as a fraction of the full scale
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Example: level 45 on scale 100 gives 0.45, logged as 45 percent.
        float menge = level / (float)scale;
        Log.d("NewsService","Battery procent = " + menge*100);

        if(sp.getBoolean("settings_synchronize",false) && menge*100>20)
        {
        // Default interval is 15 minutes; a non-numeric value makes parseInt throw.
        String intervalItem = sp.getString("list_preference_sync_timers", "15");
        updateRateInMinutes = Integer.parseInt(intervalItem);
        Log.d("NewsService", "updateRateInMinutes: " + updateRateInMinutes);
        scheduleFetch(updateRateInMinutes);
        }
        sp.edit().putBoolean("newsservice_is_running", true).commit();
        // The alarm, if any, is already set, so the service can end right after this single pass.
        stopSelf();
        return result;
    }


}
