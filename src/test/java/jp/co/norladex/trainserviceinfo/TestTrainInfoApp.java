/*
 * Extends TrainInfoApp with test-only work, and the order matters. The Picasso and Firebase resets
 * must come before super.onCreate(), which sets them again. The looper drain must come before
 * super.onTerminate().
 */
package jp.co.norladex.trainserviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.Picasso;

import jp.co.norladex.trainserviceinfo.helper.ProgressTracker;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for every test in one process; Picasso allows its
 * singleton once per process, so it is cleared before the app sets it again. Robolectric does not
 * start the manifest's providers either, so Firebase's init provider is started here first.
 * At a test's end the loaders it started are let finish: their results come back through the main
 * looper, which the next test would run otherwise, against this test's screens.
 */
public class TestTrainInfoApp extends TrainInfoApp {
    @Override
    public void onCreate() {
        try {
            // Nulls Picasso's private static singleton field through reflection; if that field is
            // renamed, every test fails here with an AssertionError.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Drops the Firebase instances kept from earlier tests in this process, so the init
        // provider can create them again.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // Each poll runs the main looper until it is empty, and the wait stops once
        // ProgressTracker reports no active work.
        Launches.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return !ProgressTracker.INSTANCE.isActive();
        });
        super.onTerminate();
    }
}
