/*
 * Robolectric tests of the app's dialogs and of two helpers. Each dialog is shown in the child
 * fragment manager of a Host fragment that is added to a plain AppCompatActivity. The main looper
 * is drained so the DialogFragment builds its AlertDialog, the dialog is then taken from the child
 * fragments, and button clicks are checked through the listener calls that Host records. The last
 * two tests cover how ErrorMapper maps exceptions and feed states, and how Tabbar shows its badge
 * and selection.
 */
package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.dialog.InfoUnreadDialog;
import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog;
import jp.co.norladex.trainserviceinfo.helper.DialogRouter;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.json1.JNotice;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.model2.Notice;
import jp.co.norladex.trainserviceinfo.model2.Status1;
import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.view.PanelError;
import jp.co.norladex.trainserviceinfo.view.Tabbar;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /** A screen that answers the dialogs' listeners, as the app's screens do. */
    public static class Host extends Fragment implements ErrorDialog.ClickHandler, SuggestDialog.SuggestListener, InfoUnreadDialog.InfoListener {
        /**
         * One string per listener call, in call order; tests compare its toString with the
         * expected list.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(getContext());
        }

        @Override
        public boolean handle(ErrorDialog.ErrorType type, Bundle data, int which) {
            calls.add("error " + type + " " + which);
            return true;
        }

        @Override
        public boolean onChoice(SuggestDialog.SuggestType type, boolean checked, int which) {
            calls.add("suggest " + type + " " + checked);
            // The result is whatever DialogRouter decides, given a callback that does nothing.
            return DialogRouter.INSTANCE.handleSuggestResult(type, checked, which, () -> kotlin.Unit.INSTANCE);
        }

        @Override
        public boolean onConfirm(String id, boolean checked, int which) {
            calls.add("unread " + id + " " + which);
            return true;
        }
    }

    private Host host() {
        // setup() takes the activity through create, start and resume, so commitNow can attach the
        // Host at once.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppTheme is applied so the AppCompat dialogs and views inflated later find their theme
        // attributes.
        activity.setTheme(R.style.AppTheme);
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        return host;
    }

    private static AlertDialog shown(Host host) {
        // Idling lets any posted fragment transaction run, so the dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = null;
        // If several DialogFragments are attached, the last one wins; null is returned when there
        // is none.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                // Assumes the dialog is an AppCompat AlertDialog; any other type throws
                // ClassCastException.
                dialog = (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        // The second idle runs the dismissal and listener work that the click posts.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorDialogRetryAndLinkReachTheHandler() {
        Host host = host();
        ErrorDialog.Companion.show(host.getChildFragmentManager(), ErrorDialog.ErrorType.NETWORK1, null, false, null);
        AlertDialog dialog = shown(host);
        assertEquals(host.getText(R.string.dialog_error_retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // In DialogInterface, negative is -2 and positive is -1, which gives the numbers in the
        // expected call list.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // A second dialog is needed because the negative click dismissed the first one.
        ErrorDialog.Companion.show(host.getChildFragmentManager(), ErrorDialog.ErrorType.NETWORK1, null, false, null);
        click(shown(host), DialogInterface.BUTTON_POSITIVE);
        // The order follows the clicks: negative first, then positive.
        assertEquals("[error NETWORK1 -2, error NETWORK1 -1]", host.calls.toString());
    }

    @Test
    public void suggestDialogStoresDontShowAgain() {
        Host host = host();
        // Cleared first, so the later isNeverDisplayed check can pass only because of this test's
        // click.
        SuggestPref.INSTANCE.clear();
        SuggestDialog.Launcher.show(host.getChildFragmentManager(), SuggestDialog.SuggestType.LINE);
        AlertDialog dialog = shown(host);
        ((CheckBox) dialog.findViewById(ViewIds.view_check)).setChecked(true);
        // A positive click with the box ticked must reach onChoice with checked set to true.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[suggest LINE true]", host.calls.toString());
        assertTrue(SuggestPref.INSTANCE.isNeverDisplayed(SuggestDialog.SuggestType.LINE));
    }

    @Test
    public void routerPicksTheSuggestionOrTheUnreadNotice() {
        Host host = host();
        SuggestPref.INSTANCE.clear();
        // With the suggestion preference cleared and no stored lines, a null notice makes the
        // router choose SuggestDialog, which is found by its tag.
        LocalLineStore.INSTANCE.delete();
        DialogRouter.INSTANCE.showLineNotice(host, null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SuggestDialog", host.getChildFragmentManager().getFragments().get(0).getTag());

        // A second Host on a new activity has its own child manager, so the SuggestDialog shown
        // above cannot be picked up.
        Host second = host();
        JNotice.Info info = new JNotice.Info("7", "2020", "H", "C");
        // With a notice item, the router shows the unread notice instead: headline and contents
        // come from the third and fourth Info arguments, and the positive click reports id 7 with
        // which -1.
        DialogRouter.INSTANCE.showLineNotice(second, new Notice.NoticeItem(info, true), true);
        AlertDialog dialog = shown(second);
        assertEquals("H", ((TextView) dialog.findViewById(ViewIds.view_headline)).getText().toString());
        assertEquals("C", ((TextView) dialog.findViewById(ViewIds.view_contents)).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[unread 7 -1]", second.calls.toString());
    }

    @Test
    public void errorMapperMapsFailuresAndFeeds() {
        // NetworkException with a null cause maps to NETWORK2; any other exception falls through
        // to APP.
        assertEquals(ErrorDialog.ErrorType.NETWORK2, ErrorMapper.INSTANCE.toErrorType(new ErrorMapper.NetworkException(null)));
        assertEquals(ErrorDialog.ErrorType.APP, ErrorMapper.INSTANCE.toErrorType(new IllegalStateException()));
        // The third Status1 argument selects the panel: 3 gives MAINTE, 4 gives NOXML, and 0 gives
        // null.
        assertEquals(PanelError.ErrorKind.MAINTE, ErrorMapper.INSTANCE.toPanelErrorForData(new Status1(Collections.emptyList(), "", 3)));
        assertEquals(PanelError.ErrorKind.NOXML, ErrorMapper.INSTANCE.toPanelErrorForData(new Status1(Collections.emptyList(), "", 4)));
        assertNull(ErrorMapper.INSTANCE.toPanelErrorForData(new Status1(Collections.emptyList(), "", 0)));
    }

    @Test
    public void tabbarShowsTheBadgeAndTheSelection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Tabbar tabbar = new Tabbar(activity, null);
        // A count of 3 is shown as it is and makes the badge visible.
        tabbar.setBadge(3);
        TextView badge = tabbar.findViewById(R.id.tab_badge).findViewById(R.id.view_badge);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A count of 12 is capped to the text 9+.
        tabbar.setBadge(12);
        assertEquals("9+", badge.getText().toString());
        List<Integer> selected = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.
        tabbar.setOnSelected(id -> {
            selected.add(id);
            return kotlin.Unit.INSTANCE;
        });
        // One click both selects the tab and calls the listener once with its id.
        tabbar.findViewById(R.id.status2).performClick();
        assertEquals(R.id.status2, tabbar.getSelectedId());
        assertEquals(Collections.singletonList(R.id.status2), selected);
    }
}
