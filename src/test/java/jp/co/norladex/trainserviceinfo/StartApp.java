/*
 * Not an assertion test: without SiteRule the server must already be running. The test builds
 * Main, lets the main looper settle, and prints the visible texts of the window and any open
 * dialog. It then saves the window as a PNG. idle() decides when loading is over, and print()
 * walks the view tree depth first.
 */
package jp.co.norladex.trainserviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a fresh install, against the site stand-in started by hand (see README.md),
 * prints the texts on screen and writes a screenshot beside test-classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        View window = main.getWindow().getDecorView();
        print(window);
        // A dialog draws in its own window, so the latest one is printed separately, and only
        // while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        // Native graphics mode makes draw() put real pixels into the bitmap; PNG ignores the
        // quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The output folder is found by locating robolectric.properties on the classpath and going
        // two directories up; toURI() into File needs the resource to be a plain file.
        File file = new File(new File(StartApp.class.getClassLoader().getResource("robolectric.properties").toURI()).getParentFile().getParentFile(), "screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Runs the main looper until nothing has come to it for a second (answers arrive on other threads). */
    private static void idle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // quiet counts consecutive idle checks taken 100 ms apart and any busy check resets it to
        // 0, so the loop ends after ten quiet checks in a row; each round also moves the paused
        // clock on by 100 ms so that delayed messages run.
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(100);
            quiet = looper.isIdle() ? quiet + 1 : 0;
            looper.idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(View view) {
        // A hidden view is skipped along with everything under it, and empty texts are not
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
