package jp.co.norladex.trainserviceinfo;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new Application for every test in one process; Picasso allows its
 * singleton once per process, so it is cleared before the app sets it again. Robolectric does not
 * start the manifest's providers either, so Firebase's init provider is started here first.
 */
public class TestTrainInfoApp extends TrainInfoApp {
    @Override
    public void onCreate() {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
