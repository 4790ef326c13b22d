/*
 * Polls Robolectric's main looper from the test thread every 20 ms, so results that background
 * threads post to the main thread get run; waitUntil stops once its condition holds or fails after
 * ten seconds, while settle simply runs for a fixed time.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the app's AsyncTasks (real background threads under Robolectric) run to their end. */
public final class Tasks {

    private Tasks() {
    }

    /** Runs the main looper until done() holds, for at most ten seconds; fails after that. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check runs anything already posted, so a condition met by pending
            // main-thread work passes without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app's tasks");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper and background work for the given time. */
    public static void settle(Duration time) {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
