/*
 * Robolectric tests of the notice list, the unread badge on the notice tab, the unread-notice
 * dialog and the line-suggestion dialog, all run against the SiteServer that SiteRule starts once
 * for the class. Each test starts from the state agreed() prepares and then builds Main through
 * start(). It reads the screen through shown() and list(), which walk nested fragment containers
 * that all use the id R.id.container. Read marks live in LocalNoticeReadStore. The badge count and
 * the choice of dialog both depend on them, and they persist across a second start within the same
 * test.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.norladex.trainserviceinfo.format.NoticeUtils;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.localstore.LocalNoticeReadStore;
import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteConstManager;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last.
     */
    @ClassRule
    public static final SiteRule site = new SiteRule();

    /** The state an agreed launch leaves behind: caches loaded and a user id; nothing read yet. */
    @Before
    public void agreed() {
        // Read marks, the saved line file and the suggestion flags are cleared first, so no test
        // sees another test's reads, registered line or declined suggestion.
        LocalNoticeReadStore.INSTANCE.delete();
        LocalLineStore.INSTANCE.delete();
        SuggestPref.INSTANCE.clear();
        // Fills the site caches from the server before Main starts; the two flags are passed as
        // they stand.
        SiteConstManager.instance.checkUpdate(false, true);
        // A nonzero id, as a finished agreement leaves it; in StartTest the id stays 0 until
        // agreement succeeds.
        UserIdPref.INSTANCE.setValue(1);
    }

    private static Main start() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // setup() alone does not wait for the top screen; waiting for the tab badge view makes
        // later lookups through shown() and list() find attached fragments.
        Launches.idleUntil(() -> main.findViewById(R.id.tab_badge) != null);
        return main;
    }

    /** The screen on top of the content container: the top screen or a page pushed over it. */
    private static Fragment shown(Main main) {
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // One level down: the content fragment's own child manager holds whichever screen is on
        // top, looked up by the same container id.
        return content.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The list of the top screen's current tab. */
    private static RecyclerView list(Main main) {
        // Either lookup can return null while fragments are still attaching, so both are
        // null-checked and callers poll until a list comes back.
        Fragment tab = shown(main) == null ? null : shown(main).getChildFragmentManager().findFragmentById(R.id.container);
        return tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.view_list);
    }

    private static RecyclerView openNoticeTab(Main main) {
        main.findViewById(R.id.notice).performClick();
        // Switches to the notice tab and waits for exactly three rows, one per notice the server
        // serves (1001 to 1003); changing the served data means changing this count.
        Launches.idleUntil(() -> list(main) != null && list(main).getChildCount() == 3);
        return list(main);
    }

    private static String badge(Main main) {
        View tab = main.findViewById(R.id.tab_badge);
        TextView badge = tab == null ? null : (TextView) tab.findViewById(R.id.view_badge);
        // Returns null before the badge view exists, an empty string while it is hidden, and
        // otherwise its text, so callers can compare with "3" directly.
        return badge == null ? null : badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String detailUrl(Main main) {
        Launches.idleUntil(() -> shown(main) instanceof WebFragment);
        // Only the url argument the detail page was opened with is read; the tests check just its
        // path ending.
        return shown(main).getArguments().getString("url");
    }

    @Test
    public void listShowsTheServedNoticesNewestFirstWithUnreadMarks() {
        // 1002 is marked read before start; rows run newest first (1003, 1002, 1001), so only the
        // second row's unread mark is GONE.
        LocalNoticeReadStore.INSTANCE.markRead("1002");
        RecyclerView list = openNoticeTab(start());
        List<String> headlines = new ArrayList<>();
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            headlines.add(text(list.getChildAt(i), R.id.headline));
            marks.add(list.getChildAt(i).findViewById(R.id.unread).getVisibility());
        }
        assertEquals(Arrays.asList("メンテナンスのお知らせ", "ダイヤ改正のお知らせ", "アプリをご利用いただきありがとうございます"), headlines);
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.VISIBLE), marks);
        // The first row shows its date already formatted, while a slash-separated date with
        // unpadded month and day makes formatNoticeDate return null.
        assertEquals("2025年04月01日", text(list.getChildAt(0), R.id.date));
        assertNull(NoticeUtils.INSTANCE.formatNoticeDate(list.getContext(), "2025/4/1"));
    }

    @Test
    public void openingADetailMarksItReadAndTheBadgeDrops() {
        Main main = start();
        RecyclerView list = openNoticeTab(main);
        // Waiting for a badge of 3, with all notices unread, ensures the later drop to 2 comes
        // from this click.
        Launches.idleUntil(() -> "3".equals(badge(main)));
        // The second row is notice 1002, so the detail url must end with its page.
        list.getChildAt(1).performClick();
        assertTrue(detailUrl(main).endsWith("/page/notice/1002.html"));
        main.onBackPressed();
        // After back, the badge recounts to 2 and the list rebinds its three rows, with the second
        // row's mark now hidden.
        Launches.idleUntil(() -> "2".equals(badge(main)) && list(main) != null && list(main).getChildCount() == 3);
        assertEquals(View.GONE, list(main).getChildAt(1).findViewById(R.id.unread).getVisibility());
    }

    @Test
    public void unreadDialogShowsTheNewestUnreadNoticeAndOpensItsDetail() {
        // A registered line keeps the line suggestion away (see the last test), so the latest
        // dialog is the unread-notice one.
        LocalLineStore.INSTANCE.save(new JLine(Arrays.asList(201L)), true);
        Main main = start();
        Launches.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest unread notice is 1003, the same headline that heads the list in the first
        // test.
        assertEquals("メンテナンスのお知らせ", text(dialog.getWindow().getDecorView(), R.id.view_headline));
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.view_contents).startsWith("4月5日"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button opens the detail of the notice shown, 1003.
        assertTrue(detailUrl(main).endsWith("/page/notice/1003.html"));
        main.onBackPressed();
        // Opening it marked 1003 read, leaving 2 of the 3 notices unread.
        Launches.idleUntil(() -> "2".equals(badge(main)));
    }

    @Test
    public void lineSuggestionShowsWithNoLineUntilDeclinedForGood() {
        // With all three notices read there is no unread dialog, and no line is saved, so the
        // first dialog is the line suggestion.
        LocalNoticeReadStore.INSTANCE.replaceRead(Arrays.asList("1001", "1002", "1003"));
        start();
        Launches.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.dialog_suggest_line_title),
                text(dialog.getWindow().getDecorView(), R.id.view_title));
        ((CheckBox) dialog.findViewById(R.id.view_check)).setChecked(true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The never-again box was checked before the positive press, so SuggestPref keeps the
        // decline; reset() forgets this dialog so that getLatestDialog() reflects only the second
        // start.
        ShadowDialog.reset();

        Main again = start();
        // The second Main keeps the stored preference; waiting for list rows gives that launch
        // time to open a dialog before asserting that none appeared.
        Launches.idleUntil(() -> list(again) != null && list(again).getChildCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
