/*
 * Helpers shared by the Robolectric tests. run depends on idleUntil because the task's callback
 * arrives through the main looper, which only moves forward when the test idles it.
 * selectedSegments filters segment items by key id.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.status.LaunchTask;
import kotlin.Unit;

/**
 * Runs the launch task as the screens start it and waits for its end on the main looper; reads the
 * segment values that the Popinfo stand-in holds as selected.
 */
final class Launches {
    private Launches() {
    }

    static Throwable run(boolean agree) {
        AtomicReference<Object[]> done = new AtomicReference<>();
        LaunchTask.INSTANCE.startWithOptions(new Object(), agree, false, (unit, error) -> {
            // Wrapping the error in an array makes even a null error a non-null marker that the
            // callback ran.
            done.set(new Object[] {error});
            return Unit.INSTANCE;
        });
        idleUntil(() -> done.get() != null);
        // Returns the error, or null when the launch succeeded.
        return (Throwable) done.get()[0];
    }

    static void idleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is 20000 ms; once the clock passes it, the assertion fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping 10 ms between idles gives background threads time to post their
                // results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last piece of work posted after the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> selectedSegments(long key) {
        List<String> values = new ArrayList<>();
        // Values are collected in item order; false is passed to loadSegments.
        for (JSegment.Item item : PopinfoSegments.INSTANCE.loadSegments(false).getItems()) {
            if (item.getKeyId() == key) {
                values.add(item.getValueName());
            }
        }
        return values;
    }
}
