package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics, which no registry here serves: the kit MainActivity hands to Fabric,
 * and setString(key, value), which only logs the key and value; nothing is reported.
 */
public class Crashlytics {
    public static void setString(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
