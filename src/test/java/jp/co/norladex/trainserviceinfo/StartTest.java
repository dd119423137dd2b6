/*
 * Robolectric tests of the first-run path (tutorial, terms, guide, top screen), of later launches,
 * and of server failure with retry. terms() and guide() build on each other, so each test starts
 * at the step it needs. screen() and shown() read Main's container and the content screen's inner
 * container. click() and back() each let queued work run after acting. Failures come from making
 * the server answer the version text with 503, and the override is removed before each retry.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jp.co.norladex.trainserviceinfo.fragment.routine.LineFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.TopFragment;
import jp.co.norladex.trainserviceinfo.onboarding.GuideFragment;
import jp.co.norladex.trainserviceinfo.onboarding.TermsFragment;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.pref.UserTokenPref;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TutorialFragment;
import jp.co.norladex.trainserviceinfo.view.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @ClassRule
    public static final SiteRule site = new SiteRule();

    /** The site's version text, read first by every launch; answering 503 stands for a server that is down. */
    private static final String VERSION = "/const/version.txt";

    /**
     * Replaced by each start(), so a test that starts twice reads only the latest activity.
     */
    private Main main;

    private void start() {
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    /** The screen in Main's container: the tutorial or the content screen. */
    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen on top of the content screen's container. */
    private Fragment shown() {
        // Null while the tutorial is shown, since only the content screen has the inner container.
        return screen() instanceof ContentFragment ? screen().getChildFragmentManager().findFragmentById(R.id.container) : null;
    }

    private static void click(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        // With a condition that already holds, the wait only lets queued work run; callers then
        // poll for the screen they expect.
        Launches.idleUntil(() -> true);
    }

    private void back() {
        main.onBackPressed();
        Launches.idleUntil(() -> true);
    }

    private static AlertDialog errorDialog(FragmentManager manager) {
        // The error dialog's manager differs by when the failure happens: Main's own at launch,
        // the terms screen's child manager after agreeing.
        Launches.idleUntil(() -> manager.findFragmentByTag("ErrorDialog") != null);
        return (AlertDialog) ((DialogFragment) manager.findFragmentByTag("ErrorDialog")).getDialog();
    }

    /** A first run: the tutorial, skipped to the terms. */
    private TermsFragment terms() {
        start();
        Launches.idleUntil(() -> screen() instanceof TutorialFragment);
        click(screen(), ViewIds.viewSkip);
        Launches.idleUntil(() -> shown() instanceof TermsFragment);
        return (TermsFragment) shown();
    }

    private GuideFragment guide() {
        click(terms(), ViewIds.agreeButton);
        Launches.idleUntil(() -> shown() instanceof GuideFragment);
        return (GuideFragment) shown();
    }

    @Test
    public void firstRunGoesFromTheTutorialToTheTerms() {
        start();
        Launches.idleUntil(() -> screen() != null);
        assertTrue(screen() instanceof TutorialFragment);
        click(screen(), ViewIds.viewSkip);
        assertTrue(shown() instanceof TermsFragment);
    }

    @Test
    public void agreeingRunsTheLaunchTaskAndOpensTheGuide() {
        ImageView image = guide().requireView().findViewById(ViewIds.guideImage);
        // Picasso hands finished images on after a delay on its own looper, whose clock is
        // Robolectric's paused one, so the wait moves the clock on.
        Launches.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });
        // Agreement registered a user: the id is nonzero, and the stored token equals the one the
        // server keeps for that id.
        int user = UserIdPref.INSTANCE.getValue();
        assertNotEquals(0, user);
        assertEquals(site.server.tokenOf(user), UserTokenPref.INSTANCE.getValue());
    }

    @Test
    public void theServerDownShowsTheNetworkErrorAndRetryWorks() {
        // With the version text failing, the launch stops before the tutorial and Main shows the
        // error dialog itself.
        site.server.put(VERSION, 503, "");
        start();
        AlertDialog retry = errorDialog(main.getSupportFragmentManager());
        // The override is removed before retry is pressed, so the second attempt reaches the
        // tutorial.
        site.server.remove(VERSION);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launches.idleUntil(() -> screen() instanceof TutorialFragment);
        assertFalse(retry.isShowing());

        // terms() starts a new Main, the second in this test; the server's state carries over.
        TermsFragment terms = terms();
        site.server.put(VERSION, 503, "");
        click(terms, ViewIds.agreeButton);
        AlertDialog error = errorDialog(terms.getChildFragmentManager());
        // A failed agreement leaves the user id at 0.
        assertEquals(0, (int) UserIdPref.INSTANCE.getValue());
        site.server.remove(VERSION);
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launches.idleUntil(() -> !error.isShowing());
        // With the error dismissed and the server answering again, a second agree goes through to
        // the guide.
        click(terms, ViewIds.agreeButton);
        Launches.idleUntil(() -> shown() instanceof GuideFragment);
    }

    @Test
    public void finishClosesTheApp() {
        click(terms(), ViewIds.finishButton);
        assertTrue(main.isFinishing());
    }

    @Test
    public void guideSetUpOpensTheTopScreenWithTheLineScreenOnTop() {
        // Set-up pushes the line screen over the top screen, so back returns to the top screen
        // instead of leaving.
        click(guide(), ViewIds.setupButton);
        Launches.idleUntil(() -> shown() instanceof LineFragment);
        back();
        assertTrue(shown() instanceof TopFragment);
    }

    @Test
    public void guideSkipOpensTheTopScreenAlone() {
        click(guide(), ViewIds.skipButton);
        assertTrue(shown() instanceof TopFragment);
        // Skip adds no back-stack entry, so the next back finishes Main.
        assertEquals(0, screen().getChildFragmentManager().getBackStackEntryCount());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aToolbarTitleFromItsLayoutShowsInTheTitleView() {
        start();
        // The Toolbar is built from an attribute set that holds only a title, which must reach
        // view_title.
        Toolbar toolbar = new Toolbar(main, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "運行情報").build());
        assertEquals("運行情報", ((TextView) toolbar.findViewById(R.id.view_title)).getText().toString());
    }

    @Test
    public void laterRunOpensTheTopScreenStraightAway() {
        // Running the launch as an agreed user first makes Main skip the tutorial.
        assertNull(Launches.run(true));
        start();
        // No wait is needed: setup() already leaves the content screen with the top screen on it.
        assertTrue(screen() instanceof ContentFragment);
        assertTrue(shown() instanceof TopFragment);
    }

    @Test
    public void backOnTheTermsAndTheGuideIsHeld() {
        TermsFragment terms = terms();
        // Back is held on both the terms and the guide: Main keeps running and the same screen
        // stays on top.
        back();
        assertFalse(main.isFinishing());
        assertEquals(terms, shown());
        click(terms, ViewIds.agreeButton);
        Launches.idleUntil(() -> shown() instanceof GuideFragment);
        back();
        assertFalse(main.isFinishing());
        assertTrue(shown() instanceof GuideFragment);
    }
}
