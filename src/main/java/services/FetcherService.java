/*
 * Background service that, on each start, launches a MatchesLoadTask with the shared preferences,
 * records when the check ran, and then starts NewsService, which may schedule the next start of
 * this service through an alarm. The two show methods turn results into system notifications: each
 * reads the user's preferences, logs a Notification record built from the static notificationText,
 * picks what a tap opens, adds optional sound and vibration, and posts under the caller's id. Only
 * showNotification takes a NewsItem; showGenericNotification is static and uses only
 * notificationText.
 */
package services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.club.ClubIndex;
import app.sports.NewsItem;
import app.sports.Notification;

import java.io.FileNotFoundException;
import java.util.Calendar;

import net.sylelin.superliga.app.R;
import net.sylelin.superliga.app.activities.MainActivity;

import org.xml.sax.SAXException;

public class FetcherService extends Service {
	
	/**
	 * Shared by both show methods: its current value becomes the content of the logged
	 * Notification in each, and also the displayed body text in showGenericNotification.
	 */
	static String notificationText;
	
    /**
     * Builds a notification for one NewsItem: the source name is the title and the body serves as
     * both the one-line text and the expanded big-text view; the logged record still takes its
     * content from notificationText, not from the item.
     */
    final void showNotification(Context context, NewsItem newsItem,int uniqueId) {
    	Log.d("NewsReceiver startNotification", "Started");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(context.getString(R.string.notification_ticker))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(newsItem.getSourceName())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(newsItem.getBody()))
                .setContentText(newsItem.getBody());
        Log.d("Notification","body=" + newsItem.getBody());




        final SharedPreferences sharedPreferences = PreferenceManager //Sjekker preferansene
                .getDefaultSharedPreferences(context);
        
        
        
        Notification ncn = new Notification();

        
        // Both branches fill and log the record the same way, so settings_notification_multiple
        // does not change the outcome here.
        if(!sharedPreferences.getBoolean("settings_notification_multiple", true)) {

           
            ncn.setContent(notificationText);
            // Stored as Date.toString of the current time, a readable string rather than
            // milliseconds.
            ncn.setTimestamp(Calendar.getInstance().getTime().toString());  //dato
            ncn.setNotificationId(uniqueId);//varsel iden
           
            // logNotification only writes to the log; its declared checked exceptions are printed
            // and swallowed so the notification is still posted.
            try {
                logNotification(context, ncn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();  //feil
            } catch (SAXException e) {
                e.printStackTrace();
            }//slutt feil

        } else {
            ncn.setContent(notificationText);
            ncn.setTimestamp(Calendar.getInstance().getTime().toString());
            ncn.setNotificationId(uniqueId);//varsel iden
           
            try {
                logNotification(context, ncn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }

        // Creates an Intent for the Activity
        final boolean proVersion = sharedPreferences.getBoolean("is_pro_version", true);
        // is_pro_version defaults to true, so with the key unset a tap opens the item's link in
        // any app handling ACTION_VIEW; only an explicit false opens MainActivity in a new task.
        final Intent notifyIntent = !proVersion ?
                new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) :
                new Intent(Intent.ACTION_VIEW, Uri.parse(newsItem.getLink()));

        // Creates the PendingIntent
        final PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        // Request code 0 with FLAG_UPDATE_CURRENT means an equal intent (same action, data and
        // component) reuses the existing PendingIntent and replaces its extras, rather than
        // creating a separate one.
        notificationBuilder.setContentIntent(notifyPendingIntent);

        Log.d("prefs", "settings_synchronize_sound: " + sharedPreferences.getBoolean("settings_synchronize_sound", false));
        if (sharedPreferences.getBoolean("settings_synchronize_sound", false)) {
            Log.d("prefs", "list_preference_sync_sound_choice: " + sharedPreferences.getString("list_preference_sync_sound_choice", "waka waka"));
            int soundId = ClubIndex.getInstance().getSelectedClubIndex(context);
            Uri uri = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(soundId)
                    + "/" + context.getResources().getResourceTypeName(soundId)
                    + "/" + context.getResources().getResourceEntryName(soundId));
            notificationBuilder.setSound(uri);
        }

        Log.d("prefs", "settings_synchronize_vibrate: " + sharedPreferences.getBoolean("settings_synchronize_vibrate", false));
        if (sharedPreferences.getBoolean("settings_synchronize_vibrate", false)) {
            // Pattern in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
            notificationBuilder.setVibrate(new long[]{0, 100, 200, 300});
        }


        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already on screen replaces that notification instead of adding
        // another.
        mNotifyManager.notify(uniqueId, notificationBuilder.build());

    }


    /**
     * Only writes the record's toString to the log; callers must still catch the two checked
     * exceptions it declares.
     */
    public static void logNotification(Context context, Notification gcn)
            throws FileNotFoundException, SAXException {

        Log.d("Notification", gcn.toString());
    }



    /**
     * Static counterpart of showNotification for text without a NewsItem: notification_ticker
     * serves as ticker and title, notificationText as body, and a tap always opens MainActivity;
     * preference handling, logging, sound, vibration and posting match showNotification.
     */
    static void showGenericNotification(Context context, int uniqueId) {
    	Log.d("NewsReceiver startNotification", "Started");
    	Log.d("NewsReceiver", "Notification: "+ notificationText);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(context.getString(R.string.notification_ticker))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.notification_ticker))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setContentText(notificationText);

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        
      
        Notification ncn = new Notification();

        
        // As in showNotification, both branches do the same work.
        if(!sharedPreferences.getBoolean("settings_notification_multiple", true)) {

           
            ncn.setContent(notificationText);
            ncn.setTimestamp(Calendar.getInstance().getTime().toString());  //dato
            ncn.setNotificationId(uniqueId);//varsel iden
           
            try {
                logNotification(context, ncn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();  //feil
            } catch (SAXException e) {
                e.printStackTrace();
            }//slutt feil

        } else {
            ncn.setContent(notificationText);
            ncn.setTimestamp(Calendar.getInstance().getTime().toString());
            ncn.setNotificationId(uniqueId);//varsel iden
           
            try {
                logNotification(context, ncn);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            }
        }

        // Creates an Intent for the Activity
        final Intent notifyIntent = new Intent(context, MainActivity.class);
        // Sets the Activity to start in a new, empty task
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Creates the PendingIntent
        final PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        notificationBuilder.setContentIntent(notifyPendingIntent);

        Log.d("prefs", "settings_synchronize_sound: " + sharedPreferences.getBoolean("settings_synchronize_sound", false));
        if (sharedPreferences.getBoolean("settings_synchronize_sound", false)) {
            Log.d("prefs", "list_preference_sync_sound_choice: " + sharedPreferences.getString("list_preference_sync_sound_choice", "waka waka"));
            int soundId = ClubIndex.getInstance().getSelectedClubIndex(context);
            Uri uri = Uri.parse("android.resource://" + context.getResources().getResourcePackageName(soundId)
                    + "/" + context.getResources().getResourceTypeName(soundId)
                    + "/" + context.getResources().getResourceEntryName(soundId));
            notificationBuilder.setSound(uri);
        }

        Log.d("prefs", "settings_synchronize_vibrate: " + sharedPreferences.getBoolean("settings_synchronize_vibrate", false));
        if (sharedPreferences.getBoolean("settings_synchronize_vibrate", false)) {
            notificationBuilder.setVibrate(new long[]{0, 100, 200, 300});
        }


        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.notify(uniqueId, notificationBuilder.build());

    }

    /**
     * Starts a MatchesLoadTask with this service, the given context and the preferences, then
     * stores the current time under timestamp_last_checked once execute returns; commit writes it
     * synchronously.
     */
    public void doUpdate(Context context) {
        Log.d("FetcherService", "doUpdate started");
        // Preferences come from this service itself, not from the context passed in.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FetcherService.this);

            new MatchesLoadTask(this, context, sharedPreferences).execute();

        final long timestamp = System.currentTimeMillis();
        sharedPreferences.edit().putLong("timestamp_last_checked", timestamp).commit();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding throws, so clients must start this service rather than bind to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default start mode from Service as the return value.
        int result = super.onStartCommand(intent, flags, startId);
        doUpdate(this);
        // Starting NewsService after each update lets it schedule the alarm that starts this
        // service again, closing the fetch loop.
        this.startService(new Intent(this,NewsService.class));
        return result;
    }



}
