/*
 * Clears NewsStore's private static instance field by reflection before each test, so the next
 * getInstance call builds a store on the current test's context; a renamed field fails the test.
 */
package testsupport;

import app.news.NewsStore;

import java.lang.reflect.Field;

/** Each test is a fresh device: NewsStore keeps its first context for the whole JVM otherwise. */
public final class Device {

    private Device() {
    }

    /** Drops the store's single instance, so the next getInstance opens this test's database. */
    public static void freshStore() {
        try {
            Field instance = NewsStore.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
