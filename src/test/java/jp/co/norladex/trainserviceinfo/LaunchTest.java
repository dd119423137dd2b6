/*
 * Robolectric tests of the launch sequence, run through Launches.run against a fresh site server
 * that the SiteRule instance rule starts for each test. They check that an agreed launch fills the
 * caches and registers one user whose token is stored, and that later launches update that user
 * and register again once the token is rejected. They also check that old serialized files are
 * migrated into the new stores, and that an unreachable server ends in NetworkException.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.localstore.LocalNoticeReadStore;
import jp.co.norladex.trainserviceinfo.model.MemberPushLineJsonBean;
import jp.co.norladex.trainserviceinfo.model.MemberPushSettingJsonBean;
import jp.co.norladex.trainserviceinfo.model.UserInfoBean;
import jp.co.norladex.trainserviceinfo.model.UserLineBean;
import jp.co.norladex.trainserviceinfo.pref.IcoMigratePref;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.pref.UserTokenPref;
import jp.co.norladex.trainserviceinfo.storage.cache.AreaCache;
import jp.co.norladex.trainserviceinfo.storage.cache.LineCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import sitestub.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final SiteRule site = new SiteRule();

    /**
     * The preference value comes back boxed, so it is read as a Number and narrowed to int.
     */
    private int userId() {
        return ((Number) UserIdPref.INSTANCE.getValue()).intValue();
    }

    @Test
    public void agreedLaunchFillsTheCachesAndRegistersTheUser() {
        // A null result means the launch finished without an error.
        assertNull(Launches.run(true));
        assertNotNull(SiteAppCache.instance.getValue());
        assertNotNull(AreaCache.instance.getValue());
        assertNotNull(LineCache.instance.getItem(201));
        assertNotNull(SegmentCache.instance.getItem(201));
        assertEquals(1, site.server.userCount());
        // The stored token must equal the one the server issued for the registered id.
        assertEquals(site.server.tokenOf(userId()), UserTokenPref.INSTANCE.getValue());
        assertEquals("3.3.0", site.server.users().get(userId()).get("app_version"));
    }

    @Test
    public void laterLaunchUpdatesTheUserAndRegistersAgainWhenRejected() {
        assertNull(Launches.run(true));
        int first = userId();
        assertNull(Launches.run(true));
        // The second launch calls the user's own endpoint exactly once and creates no new user.
        assertEquals(1, site.server.hits(SiteServer.USERS + first + "/"));
        assertEquals(1, site.server.userCount());

        // With a token the server does not know, the next launch registers again: the user count
        // goes from 1 to 2, the id changes, and the new token is stored.
        UserTokenPref.INSTANCE.setValue("rejected");
        assertNull(Launches.run(true));
        assertEquals(2, site.server.userCount());
        assertNotEquals(first, userId());
        assertEquals(site.server.tokenOf(userId()), UserTokenPref.INSTANCE.getValue());
    }

    @Test
    public void launchMigratesTheOldDataFilesOnce() throws Exception {
        UserInfoBean info = new UserInfoBean();
        info.setTermId(9);
        MemberPushLineJsonBean line = new MemberPushLineJsonBean();
        line.setLineId("202");
        line.setInsOrder(1);
        UserLineBean lines = new UserLineBean();
        lines.setUserLineListData(new ArrayList<>(Arrays.asList(line)));
        // Each object is written with Java serialization into the app's private files directory
        // under the given name.
        write("userinfo.dat", info);
        write("userline.dat", lines);
        write("schedule.dat", new MemberPushSettingJsonBean());
        write("already_read.dat", new ArrayList<>(Arrays.asList("1001")));

        assertNull(Launches.run(true));
        assertTrue(IcoMigratePref.INSTANCE.getValue());
        // The line id set as the string 202 comes back as the Long 202.
        assertEquals(Arrays.asList(202L), LocalLineStore.INSTANCE.getValue().getLine());
        assertTrue(LocalNoticeReadStore.INSTANCE.isRead("1001"));
    }

    @Test
    public void unreachableServerEndsInNetworkException() throws Exception {
        // With the rule's server stopped, every request fails to connect; agree is false here.
        site.server.stop();
        assertTrue(Launches.run(false) instanceof ErrorMapper.NetworkException);
        // A new server takes the place of the stopped one on the rule.
        site.server = SiteRule.start();
    }

    private static void write(String name, Serializable value) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(value);
        }
    }
}
