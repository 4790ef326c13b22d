package c.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (io.fabric.sdk.android.Fabric), under the name MainActivity uses: a(context,
 * kits) is Fabric.with(context, kits). It only logs the kits it is given; nothing is reported.
 */
public class b_2 {
    public static void a(Context context, com.b.a.h... kits) {
        for (com.b.a.h kit : kits) {
            Log.i("Fabric", "with " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
