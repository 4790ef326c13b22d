/*
 * Builds and settles one activity, then hands its decor view twice: to printTexts for a text dump
 * and to a Canvas for a PNG. Nothing is asserted; the output is meant to be read by a person.
 */
package net.sylelin.superliga.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Tasks;

/**
 * Starts the app as its host does (README: the start command): Robolectric builds the launcher
 * activity, or the one named by -Dstart.activity, lets its tasks run, prints the texts on the
 * screen and writes a PNG screenshot. Not a test: surefire does not pick it up by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The property holds a bare class name, which is resolved inside the activities package;
        // asSubclass throws ClassCastException if that class is not an Activity.
        String name = System.getProperty("start.activity", "MainActivity");
        Class<? extends Activity> type = Class.forName("net.sylelin.superliga.app.activities." + name)
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Waits start.seconds seconds, 5 when unset, so fetches and posted work can finish before
        // the screen is read.
        Tasks.settle(Duration.ofSeconds(Long.getLong("start.seconds", 5)));

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getTitle());
        printTexts(decor);

        // The decor view gets its size from setup; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The folder, target by default, must already exist, or FileOutputStream throws.
        File file = new File(System.getProperty("start.dir", "target"), "screenshot-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
     * with its whole subtree, and empty texts print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
