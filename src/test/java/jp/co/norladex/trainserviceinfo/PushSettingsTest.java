package jp.co.norladex.trainserviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog;
import jp.co.norladex.trainserviceinfo.fragment.routine.MenuFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.PushTimeFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.PushSettingsFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.PushDayFragment;
import jp.co.norladex.trainserviceinfo.fragment.routine.TopFragment;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.pref.SuggestPref;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;

@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {
    @ClassRule
    public static final SiteRule site = new SiteRule();

    /**
     * Replaced in every startApp(), so the helpers always read the current test's activity.
     */
    private Main main;

    @Before
    public void startApp() {
        // A non-null result from the launch fails setup before any screen is built.
        assertNull(Launches.run(true));
        // one registered line, as the line screen leaves it
        LocalLineStore.INSTANCE.save(new JLine(Arrays.asList(201L)), true);
        // Segment 2 is given the same line id as the saved line file, so both sources agree.
        PopinfoSegments.INSTANCE.setSegments(2L, Arrays.asList(201L));
        main = Robolectric.buildActivity(Main.class).setup().get();
        // The tests reach into the top screen's view directly, so setup waits until it exists.
        Launches.idleUntil(() -> top() != null && top().getView() != null);
    }

    private Fragment content() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private TopFragment top() {
        Fragment content = content();
        // Null while the content screen or its child is missing; the cast throws if another screen
        // is on top, so call this only while the top screen is shown.
        return content == null ? null : (TopFragment) content.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private Fragment shown() {
        // Same lookup as top() without the cast, so it returns whichever screen was pushed last.
        return content().getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** Rows of the list on screen, once the screen of that class is shown with them bound. */
    private RecyclerView rows(Class<?> screen, int count) {
        // The row count is a minimum, because rows can keep binding after the wait ends.
        Launches.idleUntil(() -> screen.isInstance(shown()) && shown().getView() != null
                && ((RecyclerView) shown().getView().findViewById(R.id.view_list)).getChildCount() >= count);
        return shown().getView().findViewById(R.id.view_list);
    }

    private View rowWithText(RecyclerView list, String text) {
        // Searches only the rows currently attached; menuRow() covers lists longer than the
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void openPushSettings() {
        // Pushes the push settings screen over the top screen the way content pages are entered;
        // the null third argument is passed as it stands.
        ContentFragment.Factory.get().applyEnter(top(), PushSettingsFragment.Factory.create(), null);
    }

    private void back(Class<?> screen) {
        main.onBackPressed();
        // Waiting until that screen is no longer on top means the stored values are read after the
        // back has finished.
        Launches.idleUntil(() -> !screen.isInstance(shown()));
    }

    @Test
    public void pushOffAndLevelAreStoredAndShownAgain() {
        openPushSettings();
        RecyclerView list = rows(PushSettingsFragment.class, 6);
        // Row 1 is taken to be the on/off switch and row 2 the level bar, by their position in the
        // list.
        SwitchCompat flag = list.getChildAt(1).findViewById(R.id.check);
        // Two clicks bring the switch back to its starting state; the assertions below expect the
        // off choice to have been stored and shown.
        flag.performClick();
        flag.performClick();
        SeekBar level = list.getChildAt(2).findViewById(R.id.level);
        // Setting progress from code does not reach onStopTrackingTouch, so the listener is called
        // by hand, as a finished drag would call it.
        level.setProgress(1000);
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        back(PushSettingsFragment.class);
        // Segments 11 and 12 must each hold exactly one selected label after leaving the screen.
        assertEquals(Arrays.asList("受信しない"), Launches.selectedSegments(11));
        assertEquals(Arrays.asList("中"), Launches.selectedSegments(12));

        openPushSettings();
        RecyclerView reopened = rows(PushSettingsFragment.class, 6);
        // the stored choice arrives from the loader after the rows are bound
        Launches.idleUntil(() -> !"未設定".contentEquals(((TextView) reopened.getChildAt(1).findViewById(R.id.flag_text)).getText()));
        // The list is pointed at the new screen's rows, since the old list belonged to the screen
        // that was popped.
        list = reopened;
        assertFalse(((SwitchCompat) list.getChildAt(1).findViewById(R.id.check)).isChecked());
        assertEquals("通知しない", ((TextView) list.getChildAt(1).findViewById(R.id.flag_text)).getText().toString());
        assertEquals("主な情報を通知", ((TextView) list.getChildAt(2).findViewById(R.id.level_text)).getText().toString());
    }

    @Test
    public void daysAndTimesAreStoredAndShownAgain() {
        openPushSettings();
        // Each pushed list is awaited with its own minimum: 6 settings rows, 3 day rows and 5 time
        // rows.
        rowWithText(rows(PushSettingsFragment.class, 6), "通知する曜日").performClick();
        rowWithText(rows(PushDayFragment.class, 3), "月曜日").performClick();
        back(PushDayFragment.class);
        rowWithText(rows(PushSettingsFragment.class, 6), "通知する時間帯").performClick();
        rowWithText(rows(PushTimeFragment.class, 5), "7時台").performClick();
        back(PushTimeFragment.class);
        // One chosen day and one chosen hour give exactly one selected label each in segments 13
        // and 14.
        assertEquals(Arrays.asList("月曜日"), Launches.selectedSegments(13));
        assertEquals(Arrays.asList("7時台"), Launches.selectedSegments(14));

        rowWithText(rows(PushSettingsFragment.class, 6), "通知する曜日").performClick();
        RecyclerView days = rows(PushDayFragment.class, 3);
        // Like the flag text above, the check arrives after binding, so it is polled; the unchosen
        // neighbour stays unchecked.
        Launches.idleUntil(() -> ((CheckBox) rowWithText(days, "月曜日").findViewById(R.id.check)).isChecked());
        assertFalse(((CheckBox) rowWithText(days, "火曜日").findViewById(R.id.check)).isChecked());
    }

    @Test
    public void developerMenuDeletesTheLineFileAndClearsTheSuggestions() {
        DevSettings.INSTANCE.setValue(true);
        // The LINE suggestion is declined beforehand, so clearing it has an effect that can be
        // seen.
        SuggestPref.INSTANCE.setNeverDisplayed(SuggestDialog.SuggestType.LINE, true);
        top().getView().findViewById(R.id.menu).performClick();
        // The menu opens in the top screen's own child container, not over the content screen.
        Launches.idleUntil(() -> top().getChildFragmentManager().findFragmentById(R.id.container) instanceof MenuFragment);
        RecyclerView menu = top().getChildFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.view_list);
        menuRow(menu, "路線登録：削除").performClick();
        assertEquals("削除しました", ShadowToast.getTextOfLatestToast());
        // Deleting the line file shows a toast and leaves LocalLineStore with no value.
        assertNull(LocalLineStore.INSTANCE.getValue());
        menuRow(menu, "促進ダイアログOFF：クリア").performClick();
        assertEquals("クリアしました", ShadowToast.getTextOfLatestToast());
        // Clearing resets the decline, so the LINE suggestion counts as displayable again.
        assertFalse(SuggestPref.INSTANCE.isNeverDisplayed(SuggestDialog.SuggestType.LINE));
    }

    private View menuRow(RecyclerView list, String text) {
        // Walks adapter positions rather than attached children, scrolling each one into view so
        // its holder is bound; menu rows keep their text in title2.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int position = i;
            list.scrollToPosition(position);
            // The scroll is laid out on a later pass, so the holder is polled for.
            Launches.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title2);
            if (title != null && text.contentEquals(title.getText())) {
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
