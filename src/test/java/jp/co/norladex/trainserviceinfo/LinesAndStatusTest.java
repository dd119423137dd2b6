/*
 * Robolectric tests that drive the Main activity through the line registration and status screens,
 * against a site server shared by the whole class. start prepares constants, the user id and the
 * stored lines, then launches Main and waits for TopFragment. shown, top and tab walk the nested
 * containers down to the current screen and tab, while rows, row and dialog wait for and find list
 * rows and tagged dialogs. Each test taps through the UI, then checks the stored lines, the
 * selected segments and the rendered rows.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import jp.co.norladex.trainserviceinfo.dialog.TwoButtonDialog;
import jp.co.norladex.trainserviceinfo.fragment.routine.AreaListFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.LineFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.RouteListFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.RouteStatusFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.AreaStatusFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.TopFragment;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.pref.UserIdPref;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteConstManager;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;

@RunWith(RobolectricTestRunner.class)
public class LinesAndStatusTest {
    @ClassRule
    public static final SiteRule site = new SiteRule();

    private Main main;

    /** Starts the app after agreement, with these lines registered (the store outlives a test). */
    private void start(Long... lines) {
        SiteConstManager.instance.checkUpdate(false, true);
        UserIdPref.INSTANCE.setValue(1);
        // With no arguments an empty list is saved, which clears lines left by an earlier test.
        LocalLineStore.INSTANCE.save(new JLine(Arrays.asList(lines)), true);
        main = Robolectric.buildActivity(Main.class).setup().get();
        // Returns only once TopFragment is current and has its view.
        Launches.idleUntil(() -> top() != null && top().getView() != null);
    }

    @After
    public void serveFiles() {
        site.server.remove("/status/line.json");
    }

    private Fragment shown() {
        // Two levels: Main's container holds a content fragment, and that fragment's own container
        // holds the current screen. Null comes back while Main's container is still empty.
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return content == null ? null : content.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private TopFragment top() {
        return shown() instanceof TopFragment ? (TopFragment) shown() : null;
    }

    private Fragment tab() {
        // Precondition: top() must be non-null, otherwise this throws NullPointerException.
        return top().getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The list of the screen, once it is shown with at least count rows. */
    private RecyclerView rows(java.util.function.Supplier<Fragment> screen, Class<?> type, int count) {
        // getChildCount counts only laid-out rows, not all adapter items, so count must fit on the
        // screen.
        Launches.idleUntil(() -> type.isInstance(screen.get()) && screen.get().getView() != null
                && ((RecyclerView) screen.get().getView().findViewById(R.id.view_list)).getChildCount() >= count);
        return screen.get().getView().findViewById(R.id.view_list);
    }

    private View row(RecyclerView list, int id, String text) {
        // Matches on the prefix of the text view with the given id; the first match wins, and rows
        // without that view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(id);
            if (title != null && title.getText().toString().startsWith(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private AlertDialog dialog(Fragment owner, Class<?> type) {
        // The dialog is looked up in the owner's child manager under its class's simple name as
        // the tag.
        Launches.idleUntil(() -> owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return (AlertDialog) ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName())).getDialog();
    }

    /** Line screen, area list, the area's lines: checks the named lines there. */
    private RouteListFragment checkLines(String area, String... lines) {
        // The line screen must be current, since its add button is what opens the area list.
        shown().getView().findViewById(R.id.add_button).performClick();
        // At least 3 area rows must be laid out before the area is looked up by its section title.
        row(rows(this::shown, AreaListFragment.class, 3), R.id.section_title, area).performClick();
        RecyclerView list = rows(this::shown, RouteListFragment.class, 3);
        for (String line : lines) {
            // Each tap checks one named line; the route list stays shown and is returned.
            row(list, R.id.title, line).performClick();
        }
        return (RouteListFragment) shown();
    }

    @Test
    public void twoLinesRegisteredFromAnAreaAreListed() {
        start();
        // status1 is the tab listing the registered lines, and its button opens the line screen.
        top().getView().findViewById(R.id.status1).performClick();
        Launches.idleUntil(() -> tab() instanceof RouteStatusFragment && tab().getView() != null);
        tab().getView().findViewById(R.id.button_line).performClick();
        Launches.idleUntil(() -> shown() instanceof LineFragment && shown().getView() != null);

        checkLines("京阪神", "みなと線", "さくら線").getView().findViewById(R.id.save_button).performClick();

        RecyclerView list = rows(this::shown, LineFragment.class, 3);
        // row throws when a line is missing, so these calls act as the assertion.
        row(list, R.id.title, "みなと線");
        row(list, R.id.title, "さくら線");
        // Ids are stored as 201 then 202, and the same ids appear as the values of segment key 2.
        assertEquals(Arrays.asList(201L, 202L), LocalLineStore.INSTANCE.getValue().getLine());
        assertEquals(Arrays.asList("201", "202"), Launches.selectedSegments(2));
    }

    @Test
    public void aLineIsRemovedAfterTheConfirmDialog() {
        start(201L, 202L);
        // Opens the line screen directly through ContentFragment.Factory's applyEnter, with no
        // animation.
        ContentFragment.Factory.get().applyEnter(top(), LineFragment.FACTORY.create(), null);
        RecyclerView list = rows(this::shown, LineFragment.class, 3);

        row(list, R.id.title, "さくら線").findViewById(R.id.remove_button).performClick();
        // The remove button opens a TwoButtonDialog, and the line is removed only when the
        // positive button confirms it.
        dialog(shown(), TwoButtonDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The store is polled until one line remains.
        Launches.idleUntil(() -> LocalLineStore.INSTANCE.getValue().getLine().size() == 1);
        assertEquals(Arrays.asList(201L), LocalLineStore.INSTANCE.getValue().getLine());
        // Two lines gave three children, so one line leaves two.
        Launches.idleUntil(() -> ((RecyclerView) shown().getView().findViewById(R.id.view_list)).getChildCount() == 2);
    }

    @Test
    public void statusTabShowsARowPerLineWithTheServedStatus() throws Exception {
        start(201L, 301L);
        RecyclerView list = rows(this::tab, RouteStatusFragment.class, 2);
        // Two lines give three adapter items; child 0 is not a line, so the first line row is at
        // index 1.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.info).getVisibility());
        assertEquals("みなと線", ((TextView) first.findViewById(R.id.info).findViewById(R.id.view_line)).getText().toString());
        assertEquals("遅延", ((TextView) first.findViewById(R.id.info).findViewById(R.id.view_status)).getText().toString());

        String feed = new String(Files.readAllBytes(Paths.get("stubs/server/data/status/line.json")), StandardCharsets.UTF_8);
        // The feed is the default stub file with its delay status swapped, so only the status text
        // changes.
        site.server.put("/status/line.json", feed.replace("\"status\": \"遅延\"", "\"status\": \"運転見合わせ\""));
        // The refresh menu item is handed straight to the activity, which reloads the feed.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.refresh));
        // The list is fetched again on every poll until row 1 shows the new status.
        Launches.idleUntil(() -> "運転見合わせ".contentEquals(((TextView) rows(this::tab, RouteStatusFragment.class, 2)
                .getChildAt(1).findViewById(R.id.info).findViewById(R.id.view_status)).getText()));
    }

    @Test
    public void allAreasTabShowsEachArea() {
        start();
        RecyclerView list = rows(this::tab, AreaStatusFragment.class, 5);
        // Six adapter items, of which at least five are laid out; rows are found by area-name
        // prefix.
        assertEquals(6, list.getAdapter().getItemCount());
        View kinki = row(list, R.id.title, "近畿");
        assertEquals(main.getString(R.string.status2_info), ((TextView) kinki.findViewById(R.id.view_status)).getText().toString());
        assertEquals(main.getString(R.string.status1_usually), ((TextView) row(list, R.id.title, "北陸").findViewById(R.id.view_status)).getText().toString());

        // Tapping an area opens a WebFragment whose url argument points to that area's page on the
        // site server.
        kinki.performClick();
        Launches.idleUntil(() -> shown() instanceof WebFragment);
        assertTrue(shown().getArguments().getString("url").startsWith(site.server.base() + "/page/status/area_2.html"));
    }

    @Test
    public void aFeedInMaintenanceShowsThePanel() {
        // A 503 with an empty body on the line feed must show the maintenance panel and leave the
        // list invisible.
        site.server.put("/status/line.json", 503, "");
        start(201L);
        Launches.idleUntil(() -> tab() instanceof RouteStatusFragment && tab().getView() != null
                && tab().getView().findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab().getView().findViewById(R.id.view_mainte).getVisibility());
        assertEquals(View.INVISIBLE, tab().getView().findViewById(R.id.view_list).getVisibility());
    }

    @Test
    public void moreThanTwentyLinesAreNotSaved() {
        // Twenty lines are already stored, so checking one more and saving must raise the
        // line-limit warning.
        Long[] twenty = {101L, 102L, 201L, 202L, 301L, 302L, 401L, 402L, 501L, 502L,
                601L, 602L, 701L, 702L, 801L, 802L, 901L, 902L, 1001L, 1002L};
        start(twenty);
        ContentFragment.Factory.get().applyEnter(top(), LineFragment.FACTORY.create(), null);
        Launches.idleUntil(() -> shown() instanceof LineFragment && shown().getView() != null);

        RouteListFragment routes = checkLines("京阪神", "かわせみ線");
        routes.getView().findViewById(R.id.save_button).performClick();

        AlertDialog warning = dialog(routes, TwoButtonDialog.class);
        assertEquals(main.getString(R.string.dialog_line2_title), ((TextView) warning.findViewById(R.id.view_title)).getText().toString());
        // The warning keeps the route list on screen and leaves the twenty stored lines unchanged.
        assertTrue(shown() instanceof RouteListFragment);
        assertEquals(Arrays.asList(twenty), LocalLineStore.INSTANCE.getValue().getLine());
    }
}
