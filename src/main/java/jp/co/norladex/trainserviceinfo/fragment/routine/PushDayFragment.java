/*
 * Keeps the push-day segment choice in a PushViewModel set that the rows, the loader callbacks and
 * the back handler share. onResume binds the rows and asks Push1Loader for the subscriptions only
 * when no set is held; SubscribeCallback stores the answer and rebinds. bindItems builds each row
 * from the segment cache with a CheckChangeHandler made from its item, this fragment and the view
 * model, and onItemChecked adds or removes keys in the set. On back, syncSubscriptions hands the
 * set to Push1Loader and PopBackAction leaves the screen once the save succeeds or when nothing
 * was loaded; onPause cancels loader work and removes the handler.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.json1.JPush1;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.status.Push1Loader;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

/**
 * Screen for choosing which segments to receive push notifications for. The choice is loaded once,
 * edited locally and sent to the server when leaving the screen with back.
 */
public final class PushDayFragment extends BaseFragment implements ErrorDialog.ClickHandler {

    /**
     * The single Factory instance; its constructor is private, so other code obtains new fragments
     * only through create.
     */
    public static final Factory factory = new Factory();
    /**
     * Built in onCreate and kept for the fragment's whole life; bindItems replaces its rows and
     * onViewCreated attaches it to each new list view.
     */
    private ItemAdapter adapter;

    public static final class Factory {
        private Factory() {
        }

        public final PushDayFragment create() {
            return new PushDayFragment();
        }
    }

    /**
     * Kept in a ViewModel so the selection survives view re-creation. A null selectedKeys means
     * the subscriptions have not been loaded yet. An empty set means they were loaded and none is
     * chosen.
     */
    public static final class PushViewModel extends ViewModel {
        /**
         * The same Set instance is edited in place by onItemChecked and later sent by
         * syncSubscriptions, so a toggle needs no setter call to take effect.
         */
        private Set<String> selectedKeys;

        public final Set<String> getSelectedKeys() {
            return this.selectedKeys;
        }

        public final void setSelectedKeys(Set<String> set) {
            this.selectedKeys = set;
        }
    }

    /**
     * Binder for the single row at position 0: it inflates header_push1 and writes the guide text
     * into the header view on every bind.
     */
    private static final class HeaderItem implements ItemAdapter.RowBinder {
        private final CharSequence title;

        public HeaderItem(CharSequence title) {
            this.title = title;
        }

        @Override
        public void bindView(View view, int position) {
            TextView textView = (TextView) view.findViewById(ViewIds.header);
            textView.setText(this.title);
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int type) {
            return layoutInflater.inflate(R.layout.header_push1, viewGroup, false);
        }
    }

    /**
     * Binder for one segment row. It keeps its own checked flag, so a recycled view bound to this
     * item again shows the state last set on it rather than a value read from the view model.
     */
    static final class CheckableItem implements ItemAdapter.RowBinder {
        private final Function1<Boolean, Unit> onChange;

        /**
         * Changed by the listener on every toggle, including ones that are not forwarded to
         * onChange.
         */
        private boolean checked;
        private final CharSequence title;

        /**
         * The change function is narrowed to Function1<Boolean, Unit> by an unchecked cast; the
         * listener calls it with a Boolean.
         */
        public CheckableItem(CharSequence title, boolean checked, Function1<? super Boolean, Unit> onChange) {
            this.title = title;
            this.checked = checked;
            this.onChange = (Function1<Boolean, Unit>) onChange;
        }

        @Override
        public void bindView(final View view, int position) {
            TextView textView = (TextView) view.findViewById(ViewIds.title);
            textView.setText(this.title);
            CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.check);
            // The previous row's listener goes first, so setting the box does not write to that row.
            checkBox.setOnCheckedChangeListener(null);
            // The new listener is attached only after this call, so restoring the stored state
            // does not report a change.
            checkBox.setChecked(this.checked);
            ((CheckBox) view.findViewById(ViewIds.check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    CheckableItem.this.checked = isChecked;
                    // Only report changes made by the user, not by rebinding a recycled row
                    if (compoundButton.isShown()) {
                        CheckableItem.this.onChange.invoke(isChecked);
                    }
                }
            });
            // A tap anywhere on the row toggles the box, so it passes through the same listener,
            // flag update and isShown check as a direct tap on the box.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ((CheckBox) view.findViewById(ViewIds.check)).toggle();
                }
            });
        }

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int type) {
            return layoutInflater.inflate(R.layout.item_push1, viewGroup, false);
        }
    }

    /**
     * While the selection is still null (not loaded), toggles are not recorded.
     */
    final void onItemChecked(PushViewModel viewModel, String key, boolean checked) {
        // Set semantics make repeats harmless: with {"A"}, checking "A" again leaves {"A"}, and
        // unchecking "B" when it is absent changes nothing.
        Set<String> selectedKeys = viewModel.getSelectedKeys();
        if (checked) {
            if (selectedKeys != null) {
                selectedKeys.add(key);
            }
        } else if (selectedKeys != null) {
            selectedKeys.remove(key);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and back handler are set on every resume because onPause removes the handler each
        // time the screen is left.
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.push1);
        FragmentCallbacks.INSTANCE.register(this, new BackHandler());
        // Bind first so the rows show at once, unchecked when nothing is loaded yet. The loader's
        // callback binds them again when the result arrives.
        bindItems((PushViewModel) ViewModelKt.obtainViewModel(this, Reflection.getOrCreateKotlinClass(PushViewModel.class)));
        // The boolean returned by loadSubscriptions is not used here.
        loadSubscriptions((PushViewModel) ViewModelKt.obtainViewModel(this, Reflection.getOrCreateKotlinClass(PushViewModel.class)));
    }

    @Override
    public void onPause() {
        // Stop pending loader work for this fragment so no callback runs while the screen is
        // paused.
        Push1Loader.INSTANCE.cancel(this, false);
        // Passing null replaces the back handler registered in onResume.
        FragmentCallbacks.INSTANCE.register(this, null);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.view_list);
        // A fresh LinearLayoutManager, vertical by default, is set on each created view, while the
        // adapter is shared across views.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.view_list);
        // The adapter comes from onCreate, so a re-created view reuses the same adapter and its
        // rows.
        recyclerView2.setAdapter(this.adapter);
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle args, int which) {
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            return true;
        }
        // The help URL is read from SiteAppCache when the button is pressed, so it reflects
        // whatever the cache holds at that moment.
        Uri uri = Uri.parse(SiteAppCache.INSTANCE.getSiteApp().getHelp().getQanda());
        // Opens the URL with an implicit VIEW intent, leaving the choice of app to the system.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // The negative button opens the site link in a browser. Other buttons return true.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Created here rather than in onCreateView so it outlives the fragment's view.
        this.adapter = new ItemAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logged in onCreateView, so it is counted once per view creation, not on every resume.
        Analytics.INSTANCE.trackScreen(this, "Conf/Detail/Days");
        return inflater.inflate(R.layout.fragment_push1, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they must not be reused by the next
        // one.
        clearViewCache();
    }

    // Fetches the current subscriptions only once; later calls reuse the selection in the view model
    private final boolean loadSubscriptions(PushViewModel viewModel) {
        // A non-null selection, even an empty one, skips the fetch. A failed fetch leaves it null,
        // so the next onResume tries again.
        return viewModel.getSelectedKeys() != null || Push1Loader.INSTANCE.load(this, null, new SubscribeCallback(viewModel));
    }

    /**
     * The dialog goes to the child fragment manager, so it belongs to this fragment rather than to
     * the activity.
     */
    private final void showError(Throwable error) {
        if (error != null) {
            ErrorDialog.Companion companion = ErrorDialog.Companion;
            FragmentManager childFragmentManager = getChildFragmentManager();
            // A null error shows nothing, so callers can pass a result's error through unchecked.
            companion.show(childFragmentManager, ErrorMapper.INSTANCE.toErrorType(error), error.getMessage(), false, null);
        }
    }

    /**
     * One header row, then one checkable row per cached segment. If the segment cache is empty,
     * only the header is shown.
     */
    private final void bindItems(PushViewModel viewModel) {
        // Each call rebuilds every row from scratch, so flags held by earlier CheckableItems are
        // dropped and taken again from the view model's set.
        Iterable<JSegment.Item> segments = SegmentCache.INSTANCE.getSegments(JSegment.Companion.getPushDays());
        if (segments == null) {
            segments = CollectionsKt.emptyList();
        }
        CharSequence guide = getText(R.string.push1_guide);
        // Header and rows are joined with plus, so the header always stays first, even when there
        // are no segments.
        List headers = CollectionsKt.listOf(new HeaderItem(guide));
        // Pre-sized to the segment count, or 10 when the iterable is not a Collection.
        Collection rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
        for (JSegment.Item item : segments) {
            Set<String> selectedKeys = viewModel.getSelectedKeys();
            // Rows are matched to the selection by value name. A null selection gives false rather
            // than a null Boolean, so the row is unchecked.
            rows.add(new CheckableItem(item.getValueName(), Boolean.TRUE.equals(selectedKeys != null ? Boolean.valueOf(selectedKeys.contains(item.getValueName())) : null), new CheckChangeHandler(item, this, viewModel)));
        }
        // Example: with three cached segments the adapter gets four items, the header at 0 and the
        // segments at 1 to 3 in cache order.
        this.adapter.setItems(CollectionsKt.plus(headers, rows));
    }

    /**
     * With nothing loaded there is nothing to send, and onDone runs right away. While a request is
     * running, onDone is not called at all.
     */
    private final void syncSubscriptions(PushViewModel viewModel, Function0<Unit> onDone) {
        Set<String> selectedKeys = viewModel.getSelectedKeys();
        if (selectedKeys != null) {
            // A request is already running
            if (Push1Loader.INSTANCE.countFor(this) > 0) {
                return;
            }
            // onDone runs only on success. On error the dialog is shown and the screen stays open.
            Push1Loader.INSTANCE.load(this, new JPush1(selectedKeys), new SyncCallback(onDone));
        } else if (onDone != null) {
            onDone.invoke();
        }
    }

    /**
     * Handles the initial fetch. The keys are copied into a mutable set so toggles can add and
     * remove entries. The error, if any, is shown after the rows are rebound.
     */
    private final class SubscribeCallback extends Lambda implements Function2 {
        /**
         * The view model passed when the fetch started; the result is written to this instance.
         */
        private final PushViewModel viewModel;

        SubscribeCallback(PushViewModel viewModel) {
            super(2);
            this.viewModel = viewModel;
        }

        /**
         * Called with the fetch result; push and error arrive separately and the code copes with
         * either being null.
         */
        public final void onResult(JPush1 push, Throwable error) {
            Set<String> keys;
            Set<String> selectedKeys;
            if (push != null && (keys = push.getDay()) != null) {
                // A missing response or missing keys leave the selection null.
                selectedKeys = CollectionsKt.toMutableSet(keys);
            } else {
                selectedKeys = null;
            }
            // Stored before bindItems runs, since bindItems reads the view model to decide which
            // rows are checked.
            viewModel.setSelectedKeys(selectedKeys);
            PushDayFragment.this.bindItems(viewModel);
            PushDayFragment.this.showError(error);
        }

        /**
         * Entry point used through Function2: it casts both arguments, delegates to onResult and
         * always returns Unit.
         */
        @Override
        public Object invoke(Object push, Object error) {
            onResult((JPush1) push, (Throwable) error);
            return Unit.INSTANCE;
        }
    }

    /**
     * Result handler for the save request: only the error is looked at, and the returned JPush1 is
     * ignored.
     */
    private final class SyncCallback extends Lambda implements Function2 {
        private final Function0<Unit> onDone;

        SyncCallback(Function0<Unit> onDone) {
            super(2);
            this.onDone = onDone;
        }

        public final void onResult(JPush1 push, Throwable error) {
            if (error != null) {
                PushDayFragment.this.showError(error);
            } else if (onDone != null) {
                onDone.invoke();
            }
        }

        @Override
        public Object invoke(Object push, Object error) {
            onResult((JPush1) push, (Throwable) error);
            return Unit.INSTANCE;
        }
    }

    // Saves the selection before leaving the screen, then pops the back stack
    private final class BackHandler extends Lambda implements Function0 {
        BackHandler() {
            super(0);
        }

        /**
         * Always consumes the back press. The actual pop waits for syncSubscriptions to finish,
         * through PopBackAction.
         */
        public final boolean onBack() {
            // The view model is looked up on each back press, so the set sent is the one holding
            // the latest toggles.
            PushDayFragment fragment = PushDayFragment.this;
            fragment.syncSubscriptions((PushViewModel) ViewModelKt.obtainViewModel(fragment, Reflection.getOrCreateKotlinClass(PushViewModel.class)), new PopBackAction());
            return true;
        }

        @Override
        public Object invoke() {
            return onBack();
        }
    }

    /**
     * Handed to syncSubscriptions as onDone; it runs directly when nothing was loaded, or from
     * SyncCallback after a save with no error.
     */
    private final class PopBackAction extends Lambda implements Function0 {
        PopBackAction() {
            super(0);
        }

        public final void popBack() {
            // Once the fragment is detached there is no manager, and nothing is popped.
            FragmentManager fragmentManager = PushDayFragment.this.getFragmentManager();
            if (fragmentManager != null) {
                // popBackStack only schedules the pop, so the screen is removed after this call
                // returns.
                fragmentManager.popBackStack();
            }
        }

        @Override
        public Object invoke() {
            popBack();
            return Unit.INSTANCE;
        }
    }
}
