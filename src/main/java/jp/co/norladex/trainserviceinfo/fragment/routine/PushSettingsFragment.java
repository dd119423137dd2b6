/*
 * Push notification settings screen. It shows a list with a notify header, an on/off switch for a
 * flag, a three-stop seek bar for a level, a schedule header, and two rows that open the day and
 * time screens. onCreate creates the ItemAdapter, onViewCreated attaches it to the RecyclerView,
 * and onStart fills it from the SelectState held in a SelectViewModel, then asks
 * PushSelectionLoader for stored values when the view model has none yet. Row edits write into
 * that shared SelectState, and updatePush sends it back through the loader before moving to
 * another screen or popping back. onStop cancels this fragment's loader requests and removes the
 * back handler.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.status.PushSelectionLoader;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.json1.JPush;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * プッシュ通知設定
 */
public final class PushSettingsFragment extends BaseFragment implements ErrorDialog.ClickHandler {
    /**
     * Single shared factory; each create() call returns a new fragment.
     */
    public static final Factory Factory = new Factory();
    /**
     * Set once in onCreate; bindItems replaces its whole row list each time it runs.
     */
    private ItemAdapter adapter;

    /**
     * Mutable flag and level pair that the view model and the row setters share. FlagSetter and
     * LevelSetter change the very object the view model holds, so edits need no new setSelect
     * call. A null field means no value is known.
     */
    public static final class SelectState {
        private Integer flag;
        private Integer level;

        /**
         * Flag and level start as null.
         */
        public SelectState() {
            this(null, null);
        }

        public SelectState(Integer flag, Integer level) {
            this.flag = flag;
            this.level = level;
        }

        public final Integer getFlag() {
            return this.flag;
        }

        public final Integer getLevel() {
            return this.level;
        }

        public final void setFlag(Integer flag) {
            this.flag = flag;
        }

        public final void setLevel(Integer level) {
            this.level = level;
        }

        /**
         * Value equality on both fields. Intrinsics.areEqual treats two nulls as equal, and the
         * same reference returns true at once.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SelectState) {
                    SelectState selectState = (SelectState) obj;
                    if (!Intrinsics.areEqual(this.flag, selectState.flag) || !Intrinsics.areEqual(this.level, selectState.level)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Flag hash times 31 plus level hash, with null counting as 0. For example, flag 1 and
         * level 2 give 1 * 31 + 2 = 33. Equal states give equal hashes, which matches equals.
         */
        @Override
        public int hashCode() {
            Integer flag = this.flag;
            int hashCode = (flag != null ? flag.hashCode() : 0) * 31;
            Integer level = this.level;
            return hashCode + (level != null ? level.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Select(flag=" + this.flag + ", level=" + this.level + ")";
        }
    }

    /**
     * Keeps the selection in a ViewModel so it survives while the fragment is recreated. A null
     * select means nothing has been loaded, and loadPushData then loads again.
     */
    public static final class SelectViewModel extends ViewModel {
        private SelectState select;

        public final SelectState getSelect() {
            return this.select;
        }

        public final void setSelect(SelectState selectState) {
            this.select = selectState;
        }
    }

    /**
     * Section title row, inflated from header_push.
     */
    private static final class HeaderItem implements ItemAdapter.RowBinder {
        private final CharSequence title;

        public HeaderItem(CharSequence title) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.title = title;
        }

        @Override
        public void bindView(View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            TextView textView = (TextView) view.findViewById(ViewIds.header);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.header");
            textView.setText(this.title);
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = layoutInflater.inflate(R.layout.header_push, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026ader_push, parent, false)");
            return inflate;
        }
    }

    /**
     * Tappable row with a title. The click listener is set again on every bind, so a recycled view
     * runs the action of the item bound last.
     */
    private static final class ActionItem implements ItemAdapter.RowBinder {
        private final Function0<Unit> click;
        private final CharSequence title;

        public ActionItem(CharSequence title, Function0<Unit> click) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(click, "click");
            this.title = title;
            this.click = click;
        }

        @Override
        public void bindView(View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            TextView textView = (TextView) view.findViewById(ViewIds.title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.title");
            textView.setText(this.title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ActionItem.this.click.invoke();
                }
            });
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = layoutInflater.inflate(R.layout.item_push, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026item_push, parent, false)");
            return inflate;
        }
    }

    /**
     * Switch row for the flag. A null flag shows the empty label and an unchecked switch.
     */
    static final class FlagItem implements ItemAdapter.RowBinder {
        private final Function1<Integer, Unit> change;
        private Integer flag;

        public FlagItem(Integer flag, Function1<? super Integer, Unit> change) {
            Intrinsics.checkParameterIsNotNull(change, "change");
            this.flag = flag;
            this.change = (Function1<Integer, Unit>) change;
        }

        /**
         * 0 gives the on label, 1 the off label, and any other value, null included, the empty
         * label.
         */
        private final int flagLabel(Integer flag) {
            return (flag != null && flag.intValue() == 0) ? R.string.push_flag_on : (flag != null && flag.intValue() == 1) ? R.string.push_flag_off : R.string.push_flag_empty;
        }

        // switch on means flag 0, off means flag 1
        private final int flagValue(boolean checked) {
            int value = 1;
            if (checked) {
                value = 0;
            }
            return value;
        }

        /**
         * The label and switch state are set before this bind attaches its listener, so setting
         * the initial state does not run the new listener.
         */
        @Override
        public void bindView(View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            ((TextView) view.findViewById(ViewIds.flag_text)).setText(flagLabel(this.flag));
            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ViewIds.check);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "view.check");
            Integer current = this.flag;
            switchCompat.setChecked(current != null && current.intValue() == 0);
            ((SwitchCompat) view.findViewById(ViewIds.check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // For example, checked true gives flag 0, so the text switches to the on
                    // label.
                    int flagValue = flagValue(isChecked);
                    ((TextView) view.findViewById(ViewIds.flag_text)).setText(flagLabel(Integer.valueOf(flagValue)));
                    // Keeps the item's own flag in step with the switch, so a later rebind of this
                    // same item shows the new value.
                    FlagItem.this.flag = Integer.valueOf(flagValue);
                    Intrinsics.checkExpressionValueIsNotNull(compoundButton, "buttonView");
                    // only report changes made while the row is on screen
                    if (compoundButton.isShown()) {
                        FlagItem.this.change.invoke(Integer.valueOf(flagValue));
                    }
                }
            });
            // A tap anywhere on the row toggles the switch, which runs the listener above. A row
            // tap and a switch tap therefore take the same path.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    ((SwitchCompat) view.findViewById(ViewIds.check)).toggle();
                }
            });
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = layoutInflater.inflate(R.layout.item_push_flag, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026push_flag, parent, false)");
            return inflate;
        }
    }

    /**
     * Three-stop seek bar for the level, with steps of levelStep.
     */
    private static final class LevelItem implements ItemAdapter.RowBinder {
        /**
         * change receives each new level; level is null until one is known.
         */
        private final Function1<Integer, Unit> change;
        private Integer level;
        private final int levelStep = 1000;

        public LevelItem(Integer level, Function1<? super Integer, Unit> change) {
            Intrinsics.checkParameterIsNotNull(change, "change");
            this.level = level;
            this.change = (Function1<Integer, Unit>) change;
        }

        // snaps a seek bar position to the nearest level
        private final int levelOfProgress(int progress) {
            // Rounds to the nearest multiple of levelStep. With levelStep 1000, progress 0-499 gives
            // index 0, 500-1499 gives 1 and 1500-2000 gives 2, so a release at 1400 snaps to level
            // 1 and a release at 1600 snaps to level 0.
            int index = (progress + (this.levelStep / 2)) / this.levelStep;
            if (index != 0) {
                return index != 1 ? 0 : 1;
            }
            return 2;
        }

        /**
         * 2 gives the low label, 1 the middle label, 0 the high label, and null or any other value
         * the empty label.
         */
        private final int labelOf(Integer level) {
            return (level != null && level.intValue() == 2) ? R.string.push_level_low2 : (level != null && level.intValue() == 1) ? R.string.push_level_middle2 : (level != null && level.intValue() == 0) ? R.string.push_level_high2 : R.string.push_level_empty;
        }

        /**
         * Inverse of levelOfProgress: level 2 sits at progress 0, level 1 at 1000 and level 0 at
         * 2000. Null or any other value also lands at 0, the same place as level 2.
         */
        private final int progressOf(Integer level) {
            if (level == null || level.intValue() != 2) {
                if (level != null && level.intValue() == 1) {
                    return this.levelStep * 1;
                }
                if (level != null && level.intValue() == 0) {
                    return this.levelStep * 2;
                }
            }
            return this.levelStep * 0;
        }

        /**
         * The max of levelStep * 2 = 2000 gives three stops at 0, 1000 and 2000. With a null level
         * the bar sits at 0 while the label shows the empty text.
         */
        @Override
        public void bindView(View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            SeekBar seekBar = (SeekBar) view.findViewById(ViewIds.level);
            Intrinsics.checkExpressionValueIsNotNull(seekBar, "view.level");
            seekBar.setMax(this.levelStep * 2);
            SeekBar seekBar2 = (SeekBar) view.findViewById(ViewIds.level);
            Intrinsics.checkExpressionValueIsNotNull(seekBar2, "view.level");
            seekBar2.setProgress(progressOf(this.level));
            ((SeekBar) view.findViewById(ViewIds.level)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                // Only the release counts; positions during the drag are ignored. For example, a
                // release at 1400 gives level 1, the bar is moved back to 1000, the middle label
                // is shown, and change gets 1. change is called even when the level is the same as
                // before.
                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    SeekBar levelBar = (SeekBar) view.findViewById(ViewIds.level);
                    Intrinsics.checkExpressionValueIsNotNull(levelBar, "view.level");
                    int newLevel = LevelItem.this.levelOfProgress(levelBar.getProgress());
                    SeekBar levelBar2 = (SeekBar) view.findViewById(ViewIds.level);
                    Intrinsics.checkExpressionValueIsNotNull(levelBar2, "view.level");
                    levelBar2.setProgress(LevelItem.this.progressOf(Integer.valueOf(newLevel)));
                    ((TextView) view.findViewById(ViewIds.level_text)).setText(LevelItem.this.labelOf(Integer.valueOf(newLevel)));
                    LevelItem.this.level = Integer.valueOf(newLevel);
                    LevelItem.this.change.invoke(Integer.valueOf(newLevel));
                }
            });
            ((TextView) view.findViewById(ViewIds.level_text)).setText(labelOf(this.level));
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = layoutInflater.inflate(R.layout.item_push_level, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026ush_level, parent, false)");
            return inflate;
        }
    }

    /**
     * Function1 handed to FlagItem that writes the flag into the SelectState captured at bind
     * time. If that state was null, the value is dropped because nothing holds it. invoke unboxes
     * the argument through Number.
     */
    static final class FlagSetter extends Lambda implements Function1 {
        final SelectState select;

        FlagSetter(SelectState select) {
            super(1);
            this.select = select;
        }

        public final void update(int flag) {
            if (this.select != null) {
                this.select.setFlag(Integer.valueOf(flag));
            }
        }

        @Override
        public Object invoke(Object value) {
            update(((Number) value).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as FlagSetter, but for the level from LevelItem.
     */
    static final class LevelSetter extends Lambda implements Function1 {
        final SelectState select;

        LevelSetter(SelectState select) {
            super(1);
            this.select = select;
        }

        public final void update(int level) {
            if (this.select != null) {
                this.select.setLevel(Integer.valueOf(level));
            }
        }

        @Override
        public Object invoke(Object value) {
            update(((Number) value).intValue());
            return Unit.INSTANCE;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final PushSettingsFragment create() {
            return new PushSettingsFragment();
        }
    }

    /**
     * Returns true without loading when the view model already has a selection. Otherwise it
     * starts a load with null as the second argument, where updatePush passes a JPush built from
     * the selection, and returns whatever the loader returns.
     */
    private final boolean loadPushData(final SelectViewModel selectViewModel) {
        final class LoadCallback extends Lambda implements Function2 {
            LoadCallback() {
                super(2);
            }

            /**
             * Stores a fresh SelectState from the result, or null when push is null, and then
             * rebinds so the rows show the loaded values. A null result leaves the selection
             * empty, so the next onStart loads again. The error dialog comes last, after the rows
             * are bound.
             */
            public final void onResult(JPush push, Throwable error) {
                selectViewModel.setSelect(push != null ? new SelectState(push.getFlag(), push.getLevel()) : null);
                PushSettingsFragment.this.bindItems(selectViewModel);
                PushSettingsFragment.this.showError(error);
            }

            @Override
            public Object invoke(Object push, Object error) {
                onResult((JPush) push, (Throwable) error);
                return Unit.INSTANCE;
            }
        }
        if (selectViewModel.getSelect() != null) {
            return true;
        }
        return PushSelectionLoader.instance.load(this, null, new LoadCallback());
    }

    /**
     * Shows the dialog in the child fragment manager, with the type mapped by ErrorMapper and the
     * throwable's message. This fragment implements ErrorDialog.ClickHandler; its handle method is
     * below.
     */
    private final void showError(Throwable error) {
        if (error != null) {
            ErrorDialog.Companion companion = ErrorDialog.Companion;
            androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
            // A null error shows nothing.
            companion.show(fragmentManager, ErrorMapper.INSTANCE.toErrorType(error), error.getMessage(), false, null);
        }
    }

    /**
     * Builds six rows in a fixed order: notify header, flag, level, schedule header, day action
     * and time action. The flag and level rows get the current values and setters bound to the
     * same SelectState. If select is null, both rows show empty values and their edits are not
     * kept. onStart calls this before loading, and the load callback calls it again.
     */
    private final void bindItems(SelectViewModel selectViewModel) {
        SelectState select = selectViewModel.getSelect();
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            CharSequence notifyTitle = getText(R.string.push_notify);
            Intrinsics.checkExpressionValueIsNotNull(notifyTitle, "getText(R.string.push_notify)");
            HeaderItem notifyHeader = new HeaderItem(notifyTitle);
            Integer flag = select != null ? select.getFlag() : null;
            FlagItem flagItem = new FlagItem(flag, new FlagSetter(select));
            Integer level = select != null ? select.getLevel() : null;
            LevelItem levelItem = new LevelItem(level, new LevelSetter(select));
            CharSequence scheduleTitle = getText(R.string.push_schedule);
            Intrinsics.checkExpressionValueIsNotNull(scheduleTitle, "getText(R.string.push_schedule)");
            HeaderItem scheduleHeader = new HeaderItem(scheduleTitle);
            CharSequence dayTitle = getText(R.string.push_day);
            Intrinsics.checkExpressionValueIsNotNull(dayTitle, "getText(R.string.push_day)");
            final class OpenDayAction extends Lambda implements Function0 {
                OpenDayAction() {
                    super(0);
                }

                /**
                 * Sends the current selection with no completion callback, then moves to the day
                 * screen at once without waiting for the result. A save error still reaches
                 * showError through updatePush.
                 */
                public final void run() {
                    PushSettingsFragment fragment = PushSettingsFragment.this;
                    fragment.updatePush((SelectViewModel) ViewModelKt.obtainViewModel(fragment, Reflection.getOrCreateKotlinClass(SelectViewModel.class)), null);
                    ContentFragment.Factory.get().applyEnter(PushSettingsFragment.this, PushDayFragment.factory.create(), TransitionHelper.Presets.INSTANCE.getSlideRight());
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            ActionItem dayItem = new ActionItem(dayTitle, new OpenDayAction());
            CharSequence timeTitle = getText(R.string.push_time);
            Intrinsics.checkExpressionValueIsNotNull(timeTitle, "getText(R.string.push_time)");
            final class OpenTimeAction extends Lambda implements Function0 {
                OpenTimeAction() {
                    super(0);
                }

                /**
                 * Same steps as OpenDayAction, but it opens the time screen.
                 */
                public final void run() {
                    PushSettingsFragment fragment = PushSettingsFragment.this;
                    fragment.updatePush((SelectViewModel) ViewModelKt.obtainViewModel(fragment, Reflection.getOrCreateKotlinClass(SelectViewModel.class)), null);
                    ContentFragment.Factory.get().applyEnter(PushSettingsFragment.this, PushTimeFragment.Companion.create(), TransitionHelper.Presets.INSTANCE.getSlideRight());
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }
            // Replaces the adapter's rows with this list in the order built above.
            itemAdapter.setItems(CollectionsKt.listOf(notifyHeader, flagItem, levelItem, scheduleHeader, dayItem, new ActionItem(timeTitle, new OpenTimeAction())));
            return;
        }
        // bindItems relies on the adapter created in onCreate.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * With no selection, onDone runs directly. If a loader request for this fragment is still
     * pending, the method returns without sending and without calling onDone, so a back press at
     * that point leaves the screen open.
     */
    private final void updatePush(SelectViewModel selectViewModel, final Function0<Unit> onDone) {
        SelectState select = selectViewModel.getSelect();
        if (select != null) {
            PushSelectionLoader pushSelectionLoader = PushSelectionLoader.instance;
            // a request for this fragment is still running
            if (pushSelectionLoader.countFor(this) > 0) {
                return;
            }
            final class UpdateCallback extends Lambda implements Function2 {
                UpdateCallback() {
                    super(2);
                }

                /**
                 * onDone runs only when there is no error. An error shows the dialog and skips
                 * onDone, so the screen stays where it is.
                 */
                public final void onResult(JPush push, Throwable error) {
                    if (error != null) {
                        PushSettingsFragment.this.showError(error);
                    } else {
                        if (onDone != null) {
                            onDone.invoke();
                        }
                    }
                }

                @Override
                public Object invoke(Object push, Object error) {
                    onResult((JPush) push, (Throwable) error);
                    return Unit.INSTANCE;
                }
            }
            // Sends the current flag and level, which may include nulls, as a JPush.
            pushSelectionLoader.load(this, new JPush(select.getFlag(), select.getLevel()), new UpdateCallback());
        } else if (onDone != null) {
            onDone.invoke();
        }
    }

    /**
     * Sets the toolbar title, registers the back handler, binds rows from whatever the view model
     * holds (possibly nothing), then loads if needed. Binding first puts the list on screen at
     * once, and the load callback binds again with the loaded values.
     */
    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.push);
        final class BackHandler extends Lambda implements Function0 {
            BackHandler() {
                super(0);
            }

            /**
             * Returns true every time; the screen is popped only through PopBack, once updatePush
             * calls it.
             */
            public final boolean run() {
                PushSettingsFragment fragment = PushSettingsFragment.this;
                final class PopBack extends Lambda implements Function0 {
                    PopBack() {
                        super(0);
                    }

                    public final void run() {
                        // getFragmentManager can be null when the fragment is no longer attached,
                        // and then nothing is popped.
                        androidx.fragment.app.FragmentManager fragmentManager = PushSettingsFragment.this.getFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                // save the selection first, then leave the screen
                fragment.updatePush((SelectViewModel) ViewModelKt.obtainViewModel(fragment, Reflection.getOrCreateKotlinClass(SelectViewModel.class)), new PopBack());
                return true;
            }

            @Override
            public Object invoke() {
                return run();
            }
        }
        FragmentCallbacks.INSTANCE.register(this, new BackHandler());
        bindItems((SelectViewModel) ViewModelKt.obtainViewModel(this, Reflection.getOrCreateKotlinClass(SelectViewModel.class)));
        loadPushData((SelectViewModel) ViewModelKt.obtainViewModel(this, Reflection.getOrCreateKotlinClass(SelectViewModel.class)));
    }

    /**
     * Cancels this fragment's loader requests and registers a null back handler before calling
     * super, so no load callback or back press reaches this fragment after it stops.
     */
    @Override
    public void onStop() {
        PushSelectionLoader.instance.cancel(this, true);
        FragmentCallbacks.INSTANCE.register(this, null);
        super.onStop();
    }

    /**
     * Gives the list a vertical LinearLayoutManager and attaches the adapter made in onCreate.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.view_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "view_list");
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.view_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "view_list");
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            recyclerView2.setAdapter(itemAdapter);
        } else {
            // The adapter must already exist from onCreate when this runs.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Only the negative button does work: it opens the help Q&A page from SiteAppCache and returns
     * false.
     */
    @Override
    public boolean handle(ErrorDialog.ErrorType errorType, Bundle bundle, int which) {
        Intrinsics.checkParameterIsNotNull(errorType, "type");
        // the negative button opens the linked page in a browser
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            // Every other button returns true without opening anything.
            return true;
        }
        // The link is read from the site app data in SiteAppCache each time the button is pressed.
        Uri uri = Uri.parse(SiteAppCache.instance.getSiteApp().getHelp().getQanda());
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        return false;
    }

    /**
     * setHasOptionsMenu(true) makes the system call onCreateOptionsMenu for this fragment.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // Created here, so it exists before onViewCreated attaches it to the list and before bindItems
        // fills it.
        this.adapter = new ItemAdapter(activity);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the guide menu and wires the guide item's action view. A click records the guide
     * screen, sends the current selection without waiting, and opens a WebFragment with the
     * Android guide URL and title. Both menu and inflater are null-checked, so a missing item or
     * action view gets no listener.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.toolbar_guide, menu);
        }
        if (menu != null) {
            MenuItem guideItem = menu.findItem(R.id.guide);
            if (guideItem != null) {
                View actionView = guideItem.getActionView();
                if (actionView != null) {
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Analytics.INSTANCE.trackScreen(PushSettingsFragment.this, "Conf/Detail/Guide");
                            String guideUrl = SiteAppCache.instance.getSiteApp().getHelp().getGuide().getAndroid();
                            CharSequence guideTitle = PushSettingsFragment.this.getText(R.string.push_guide);
                            Intrinsics.checkExpressionValueIsNotNull(guideTitle, "getText(R.string.push_guide)");
                            PushSettingsFragment pushSettingsFragment = PushSettingsFragment.this;
                            pushSettingsFragment.updatePush((SelectViewModel) ViewModelKt.obtainViewModel(pushSettingsFragment, Reflection.getOrCreateKotlinClass(SelectViewModel.class)), null);
                            ContentFragment.Factory.get().applyEnter(PushSettingsFragment.this, WebFragment.Factory.newInstance(guideUrl, guideTitle), TransitionHelper.Presets.INSTANCE.getSlideRight());
                        }
                    });
                }
            }
        }
    }

    /**
     * The detail screen is recorded each time a view is created, not only on the first visit.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Analytics.INSTANCE.trackScreen(this, "Conf/Detail");
        return layoutInflater.inflate(R.layout.fragment_push, viewGroup, false);
    }

    /**
     * Clears the view cache that onViewCreated reads with findCachedView, once the view has been
     * torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
