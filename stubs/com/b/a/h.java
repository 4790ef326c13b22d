package com.b.a;

import android.util.Log;

/**
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), under the name the app uses:
 * the kit MainActivity hands to Fabric, and a(key, value), Crashlytics.setString, which only logs
 * the key and value; nothing is reported.
 */
public class h {
    public static void a(String key, String value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
