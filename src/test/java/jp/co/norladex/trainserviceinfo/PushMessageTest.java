/*
 * Robolectric tests of how a pushed message reaches the user and of the launch job. receive()
 * hands a RemoteMessage with id and message data straight to the messaging service. Each test then
 * reads the outcome from the shadow NotificationManager or from the next started activity,
 * depending on PushTypePref. Type 0 posts a notification whose id is the message id; type 1 starts
 * the Push activity. Both routes end in a Main intent carrying notify_flag and notify_id. The last
 * tests cover token forwarding to Popinfo and driving the Launch job service by hand.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.PersistableBundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.norladex.trainserviceinfo.backgd.Launch;
import jp.co.norladex.trainserviceinfo.fcm.Service;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.pref.PushTypePref;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteConstManager;
import jp.iridge.popinfo.sdk.Popinfo;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @ClassRule
    public static final SiteRule site = new SiteRule();

    /**
     * This test's Application, used to reach system services and to read which activities were
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    private static void receive(String id, String text) {
        // Builds a fresh service on each call and calls onMessageReceived directly; the decimal id
        // string comes back as the notification id and as notify_id.
        Robolectric.setupService(Service.class).onMessageReceived(
                new RemoteMessage.Builder("push@fcm.googleapis.com").addData("id", id).addData("message", text).build());
    }

    private static void assertNotifyLaunch(Intent intent, long id) {
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("notify_flag", false));
        // getLongExtra defaults to 0, so a missing notify_id fails every check except one against
        // 0.
        assertEquals(id, intent.getLongExtra("notify_id", 0));
    }

    @Test
    public void pushTypeZeroPostsTheMessageOnTheBannerChannel() {
        // Type 0 must post on the banner channel under id 7, with the message as text, and start
        // no activity.
        PushTypePref.INSTANCE.setValue(0);
        receive("7", "A線 運転見合わせ");
        Notification notification = shadowOf(notifications()).getNotification(7);
        assertEquals("banner", notification.getChannelId());
        assertEquals("A線 運転見合わせ", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushTypeOneOpensThePopupAndItsButtonOpensMain() {
        PushTypePref.INSTANCE.setValue(1);
        receive("8", "B線 遅延");
        // Type 1 posts nothing; starting the popup is its only effect.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(Push.class.getName(), popup.getComponent().getClassName());
        // The popup is built from the exact intent the service started, so the message text
        // arrives through its extras.
        Push push = Robolectric.buildActivity(Push.class, popup).setup().get();
        assertEquals("B線 遅延", ((TextView) push.findViewById(R.id.view_text)).getText().toString());
        push.findViewById(R.id.view_start).performClick();
        // The start button launches Main with id 8 as notify_id.
        assertNotifyLaunch(shadowOf(app).getNextStartedActivity(), 8);
    }

    @Test
    public void tappingTheNotificationOpensMainWithTheNotifyExtrasAndHoldsBackTheUnreadDialog() throws Exception {
        PushTypePref.INSTANCE.setValue(0);
        receive("9", "C線 運転再開");
        // Sending the content intent is what a tap does; afterwards notification 9 is no longer
        // listed.
        shadowOf(notifications()).getNotification(9).contentIntent.send();
        // The PendingIntent may start the activity later, so the test waits until one is recorded
        // before taking it.
        Launches.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertNotifyLaunch(tap, 9);
        assertNull(shadowOf(notifications()).getNotification(9));

        // The agreed state and a saved line are set only now, so the notification steps above ran
        // without them.
        SiteConstManager.instance.checkUpdate(false, true);
        UserIdPref.INSTANCE.setValue(1);
        LocalLineStore.INSTANCE.save(new JLine(Arrays.asList(201L)), true);
        // Main is started with the tapped intent so that it sees notify_flag.
        Fragment content = Robolectric.buildActivity(Main.class, tap).setup().get().getSupportFragmentManager().findFragmentById(R.id.container);
        // Once the notice loader has a current notice for the content screen, an unread dialog
        // could have been shown; the top screen must still hold none with the InfoUnreadDialog
        // tag.
        Launches.idleUntil(() -> NoticeLoader.INSTANCE.currentNotice(content) != null);
        Fragment top = content.getChildFragmentManager().findFragmentById(R.id.container);
        assertNull(top.getChildFragmentManager().findFragmentByTag("InfoUnreadDialog"));
    }

    @Test
    public void aNewTokenReachesPopinfo() {
        Robolectric.setupService(Service.class).onNewToken("token-1");
        // The token passed to onNewToken is read back from Popinfo unchanged.
        assertEquals("token-1", Popinfo.getToken(app));
    }

    @Test
    public void launchRunsTheLaunchTaskThroughItsService() throws Exception {
        // Schedules the launch work; pending job 1 must name the Launch service. The two flags are
        // passed as they stand.
        Launch.Companion.start(app, true, false);
        assertEquals(Launch.class.getName(), shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1).getService().getClassName());

        // Scheduled jobs are not run here, so the job is driven by hand with a single work item
        // whose agree extra is true.
        ArrayDeque<JobWorkItem> work = new ArrayDeque<>();
        work.add(new JobWorkItem(new Intent().putExtra("agree", true)));
        AtomicBoolean completed = new AtomicBoolean();
        // A dynamic proxy takes the callback's place: dequeueWork hands out the queued items and
        // then null, completeWork records completion, and every other call returns null.
        IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(), new Class<?>[] {IJobCallback.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "dequeueWork":
                    return work.poll();
                case "completeWork":
                    completed.set(true);
                    return true;
                default:
                    return null;
            }
        });
        Binder binder = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // Returning the proxy from queryLocalInterface makes the framework use it in
                // process, with no IPC.
                return callback;
            }
        };
        // Job id 1 with the binder above; the remaining arguments are empty, null or false.
        JobParameters params = new JobParameters(binder, null, 1, new PersistableBundle(), Bundle.EMPTY, null, 0, false, false, false, null, null, null);
        Launch service = Robolectric.setupService(Launch.class);
        // Starts the job through the binder the service returns from onBind, as the scheduler
        // would.
        IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(params);
        // Waiting for completeWork means the assertions below see the task's finished result.
        Launches.idleUntil(completed::get);
        assertNotEquals(0, ((Number) UserIdPref.INSTANCE.getValue()).intValue());
        // The launch registered exactly one user: the stored id is nonzero and the server counts
        // one user.
        assertEquals(1, site.server.userCount());
    }
}
