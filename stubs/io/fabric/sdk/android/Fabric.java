package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric's start call, Fabric.with(context, kits), which no registry here serves. It
 * only logs the kits it is given; nothing is reported.
 */
public class Fabric {
    /**
     * Real with returns Fabric and accepts any Kit.
     */
    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            Log.i("Fabric", "with " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
