/*
 * Keeps the push-time segment choice in a TimeViewModel set that the rows, the loader callbacks
 * and the back handler share. onStart registers a back handler, binds the rows and fetches the
 * times through Push2Loader only when no set is held; LoadCallback stores the answer and rebinds.
 * Toggles flow from each CheckItem through ItemChange into setItemChecked, which edits the set. On
 * back, savePushSettings hands the set to Push2Loader as a JPush2, and PopAction leaves the screen
 * once the save succeeds or when nothing was loaded; onStop cancels loader work and removes the
 * handler.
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

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;
import jp.co.norladex.trainserviceinfo.json1.JPush2;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.status.Push2Loader;
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

public final class PushTimeFragment extends BaseFragment implements ErrorDialog.ClickHandler {
    /**
     * The single Companion instance; its constructor is private, so new fragments come only from
     * create.
     */
    public static final Companion Companion = new Companion();
    /**
     * Kept across view re-creation: onDestroyView clears only the view cache, so the same adapter
     * and its rows are attached to the next list.
     */
    private ItemAdapter adapter;

    /**
     * Rebuilds all rows from the segment cache and the view model's set, replacing the adapter's
     * items. Called from onStart and again by LoadCallback once the fetch answers.
     */
    private final void bindItems(final TimeViewModel viewModel) {
        // Function1 adapter for one row: invoke unboxes the Boolean and onChanged passes it, with
        // the item's value name as key, through forwardCheck to setItemChecked.
        final class ItemChange extends kotlin.jvm.internal.Lambda implements Function1 {
            final JSegment.Item item;
            final PushTimeFragment fragment;
            final TimeViewModel viewModel;

            ItemChange(JSegment.Item item, PushTimeFragment fragment, TimeViewModel viewModel) {
                super(1);
                this.item = item;
                this.fragment = fragment;
                this.viewModel = viewModel;
            }

            public final void onChanged(boolean checked) {
                PushTimeFragment.forwardCheck(fragment, viewModel, item.getValueName(), checked);
            }

            @Override
            public Object invoke(Object o) {
                // CheckItem always calls with Boolean.valueOf, so the cast and unboxing get a
                // non-null value.
                onChanged((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        // A null from the cache is treated as no segments, which leaves a list with only the
        // header.
        Iterable segments = SegmentCache.instance.getSegments(JSegment.Companion.getPushTimes());
        if (segments == null) {
            segments = kotlin.collections.CollectionsKt.emptyList();
        }
        CharSequence guide = getText(R.string.push2_guide);
        Intrinsics.checkExpressionValueIsNotNull(guide, "getText(R.string.push2_guide)");
        List headers = kotlin.collections.CollectionsKt.listOf(new HeaderItem(guide));
        // Example: a List of four segments pre-sizes rows to 4, while an Iterable that is not a
        // Collection gets 10.
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10);
        Collection rows = new ArrayList<>(size);
        // Manual iteration over the raw Iterable; each element is cast to JSegment.Item.
        Iterator iterator = segments.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // checkedValue is reset on every pass. While the selection has not been loaded it
            // stays null, so every row is built unchecked until onLoaded rebinds the list.
            Boolean checkedValue = null;
            if (!hasNext) {
                break;
            }
            JSegment.Item item = (JSegment.Item) iterator.next();
            Set<String> selected = viewModel.getSelected();
            if (selected != null) {
                checkedValue = selected.contains(item.getValueName());
            }
            // The value name is used both as the row's visible title and as the key stored in the
            // selection set.
            String key = item.getValueName();
            // areEqual against TRUE maps both null and false to unchecked. Example: with the set
            // {"A"}, row "A" is checked and row "B" is not.
            boolean isChecked = Intrinsics.areEqual(checkedValue, Boolean.TRUE);
            // Each row gets its own change handler bound to its item, so a toggle edits only that
            // item's key.
            ItemChange change = new ItemChange(item, this, viewModel);
            rows.add(new CheckItem(key, isChecked, change));
        }
        // The adapter is assigned only in onCreate; reaching this point before then ends in throw null.
        ItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Header first, then the rows in cache order; three segments give four items, with the
        // header at position 0.
        adapter.setItems(kotlin.collections.CollectionsKt.plus(headers, rows));
    }

    /**
     * Returns true when the view model already holds a set, otherwise whatever Push2Loader.load
     * returns; onStart ignores the value.
     */
    private final boolean loadPushSettings(final TimeViewModel viewModel) {
        // Local Function2 that captures viewModel, so the result goes into the view model passed
        // when the fetch began.
        final class LoadCallback extends kotlin.jvm.internal.Lambda implements Function2 {
            LoadCallback() {
                super(2);
            }

            /**
             * A missing response or a missing time set leaves the selection null. Then the next
             * call fetches again, and saving skips the request and runs the callback directly.
             */
            public final void onLoaded(JPush2 push, Throwable error) {
                Set<String> set;
                Set copy;
                if (push != null && (set = push.getTime()) != null) {
                    // toMutableSet builds a new set, so setItemChecked can add and remove keys
                    // without touching the response's own set.
                    copy = kotlin.collections.CollectionsKt.toMutableSet(set);
                } else {
                    copy = null;
                }
                viewModel.setSelected(copy);
                // Rows are rebuilt before any error is reported, so the list matches the stored
                // selection even when the load failed.
                PushTimeFragment.rebindItems(PushTimeFragment.this, viewModel);
                PushTimeFragment.reportError(PushTimeFragment.this, error);
            }

            @Override
            public Object invoke(Object first, Object second) {
                // Bridge used through Function2: casts both arguments, which may be null,
                // delegates to onLoaded and returns Unit.
                onLoaded((JPush2) first, (Throwable) second);
                return Unit.INSTANCE;
            }
        }
        // Settings already held by the view model are not fetched again
        return viewModel.getSelected() != null ? true
                : Push2Loader.instance.load(this, null, new LoadCallback());
    }

    /**
     * A null selection means nothing was loaded. No request is sent and the callback runs at once,
     * so leaving the screen is never blocked by a failed load.
     */
    private final void savePushSettings(TimeViewModel viewModel, final kotlin.jvm.functions.Function0<Unit> callback) {
        Set<String> set = viewModel.getSelected();
        if (set != null) {
            Push2Loader loader = Push2Loader.instance;
            // A request for this fragment is still running
            if (loader.countFor(this) > 0) {
                // The callback is not run here, so a back press during a pending request keeps the
                // screen open.
                return;
            }
            // Captures callback, so leaving the screen waits for the server's answer instead of
            // happening when the request is sent.
            final class SaveCallback extends kotlin.jvm.internal.Lambda implements Function2 {
                SaveCallback() {
                    super(2);
                }

                /**
                 * Only the error decides the outcome; the returned JPush2 is ignored.
                 */
                public final void onSaved(JPush2 push, Throwable error) {
                    // On a failed save the callback is skipped. The screen stays open and only the
                    // error dialog is shown.
                    if (error != null) {
                        PushTimeFragment.reportError(PushTimeFragment.this, error);
                    } else {
                        // A null callback just ends the save; handleBack always passes a
                        // PopAction, so there the screen closes.
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }

                @Override
                public Object invoke(Object first, Object second) {
                    onSaved((JPush2) first, (Throwable) second);
                    return Unit.INSTANCE;
                }
            }
            // The live set is wrapped in JPush2; passing this ties the request to the fragment,
            // the same argument countFor and cancel receive.
            loader.load(this, new JPush2(set), new SaveCallback());
        } else if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * The selection set is edited in place. While it is still null, toggles are not recorded
     * anywhere.
     */
    private final void setItemChecked(TimeViewModel viewModel, String key, boolean checked) {
        // Example: with {"A","B"}, unchecking "B" leaves {"A"}; checking "A" again changes nothing
        // because a Set holds no duplicates.
        Set<String> set = viewModel.getSelected();
        if (checked) {
            if (set != null) {
                 set.add(key);
            }
        } else if (set != null) {
            set.remove(key);
        }
    }

    private final void showError(Throwable error) {
        // A null error shows nothing, so callers may pass the callback's error through unchecked.
        if (error != null) {
            ErrorDialog.Companion companion = ErrorDialog.Companion;
            androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, "childFragmentManager");
            // ErrorMapper chooses the dialog type from the throwable; the message is passed as is
            // and may be null. The child fragment manager ties the dialog to this fragment.
            companion.show(manager, ErrorMapper.INSTANCE.toErrorType(error),
                    error.getMessage(), false, null);
        }
    }

    /**
     * These four static methods take the fragment explicitly and call the matching private method;
     * the local classes ItemChange, LoadCallback, SaveCallback and BackHandler reach the fragment
     * through them.
     */
    public static final void forwardCheck(PushTimeFragment fragment, TimeViewModel viewModel, String key, boolean checked) {
        fragment.setItemChecked(viewModel, key, checked);
    }

    public static final void forwardSave(PushTimeFragment fragment, TimeViewModel viewModel, kotlin.jvm.functions.Function0 callback) {
        fragment.savePushSettings(viewModel, callback);
    }

    public static final void rebindItems(PushTimeFragment fragment, TimeViewModel viewModel) {
        fragment.bindItems(viewModel);
    }

    public static final void reportError(PushTimeFragment fragment, Throwable error) {
        fragment.showError(error);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Title and back handler are set on every start, since onStop removes the handler each
        // time the screen stops.
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.push2);
        // Local Function0 registered with FragmentCallbacks; every back press builds a fresh
        // PopAction and looks up the view model again, so the latest set is sent.
        final class BackHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            BackHandler() {
                super(0);
            }

            public final boolean handleBack() {
                PushTimeFragment fragment = PushTimeFragment.this;
                // Runs either directly from savePushSettings when nothing was loaded, or from
                // SaveCallback after a save with no error.
                final class PopAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                    PopAction() {
                        super(0);
                    }

                    public final void pop() {
                        // getFragmentManager returns null once the fragment is detached, and
                        // popBackStack only schedules the pop, which happens after this call
                        // returns.
                        androidx.fragment.app.FragmentManager manager = PushTimeFragment.this.getFragmentManager();
                        if (manager != null)  {
                            manager.popBackStack();
                        }
                    }

                    @Override
                    public Object invoke() {
                        pop();
                        return Unit.INSTANCE;
                    }
                }
                // Save the selection first and leave the screen once it is stored
                PushTimeFragment.forwardSave(fragment, (TimeViewModel) ViewModelKt.obtainViewModel(fragment, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeViewModel.class)), new PopAction());
                // Returning true consumes the back event. Popping happens only through PopAction
                // once the save has finished.
                return true;
            }

            @Override
            public Object invoke() {
                return handleBack();
            }
        }

        // The handler is registered before any row is bound, so back works even while the first
        // fetch is pending; the save then runs only if a set exists.
        FragmentCallbacks.INSTANCE.register(this, new BackHandler());
        // Rows are bound first from whatever selection the view model already holds.
        // loadPushSettings then fills in a missing selection and rebinds.
        bindItems((TimeViewModel) ViewModelKt.obtainViewModel(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeViewModel.class)));
        // The boolean returned by loadPushSettings is not used.
        loadPushSettings((TimeViewModel) ViewModelKt.obtainViewModel(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimeViewModel.class)));
    }

    @Override
    public void onStop() {
        // Pending Push2Loader requests for this fragment are cancelled and the back handler is
        // removed, so neither outlives this call.
        Push2Loader.instance.cancel(this, false);
        FragmentCallbacks.INSTANCE.register(this, null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        int listId = ViewIds.view_list;
        RecyclerView list = (RecyclerView) findCachedView(listId);
        Intrinsics.checkExpressionValueIsNotNull(list, "view_list");
        // A new vertical LinearLayoutManager is set on each created list, while the adapter from
        // onCreate is shared between views.
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        RecyclerView listAgain = (RecyclerView) findCachedView(listId);
        Intrinsics.checkExpressionValueIsNotNull(listAgain, "view_list");
        // This is the adapter created in onCreate; onViewCreated throws if it has not been set.
        ItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listAgain.setAdapter(adapter);
    }

    /**
     * Called with the dialog's error type and pressed button; type must be non-null or the Kotlin
     * check throws, while args is not read.
     */
    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle args, int which) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        boolean result;
        // Only which value -2 opens the site link and returns false. Every other button returns
        // true.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The help URL is read from SiteAppCache when the button is pressed and opened through
            // an implicit VIEW intent.
            Uri uri = Uri.parse(SiteAppCache.instance.getSiteApp().getHelp().getQanda());
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // bindItems and onViewCreated both depend on this field and throw while it is unset.
        adapter = new ItemAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Logged in onCreateView, so it counts once per view creation rather than on every start.
        Analytics.INSTANCE.trackScreen(this, "Conf/Detail/Times");
        return inflater.inflate(R.layout.fragment_push2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the old root. Clearing them makes later lookups search the
        // current root.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new fragment with no arguments on every call.
         */
        public final PushTimeFragment create() {
            return new PushTimeFragment();
        }
    }

    /**
     * A null selected means nothing has been loaded. loadPushSettings fetches only while it is
     * null, and savePushSettings sends only when it is not.
     */
    public static final class TimeViewModel extends ViewModel {
        /**
         * The same Set instance is edited in place by setItemChecked and sent by savePushSettings,
         * so a toggle needs no setter call to take effect.
         */
        private Set<String> selected;

        public final Set<String> getSelected() {
            return selected;
        }

        public final void setSelected(Set<String> value) {
            selected = value;
        }
    }

    /**
     * Binder for the single row at position 0: it inflates header_push2 and writes the guide text
     * into the header view on every bind.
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
            TextView header = (TextView) view.findViewById(ViewIds.header);
            Intrinsics.checkExpressionValueIsNotNull(header, "view.header");
            header.setText(this.title);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View view = inflater.inflate(R.layout.header_push2, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026der_push2, parent, false)");
            return view;
        }
    }

    /**
     * checked mirrors the box, so rebinding a recycled view restores the row's last state.
     */
    static final class CheckItem implements ItemAdapter.RowBinder {
        private boolean checked;
        private final Function1<Boolean, Unit> onChange;
        private final CharSequence title;

        /**
         * title and change must be non-null; the Kotlin parameter checks throw before any field is
         * set. The change function is narrowed to Function1<Boolean, Unit> by an unchecked cast.
         */
        public CheckItem(CharSequence title, boolean isChecked, Function1<? super Boolean, Unit> change) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(change, "change");
            this.title = title;
            this.checked = isChecked;
            this.onChange = (Function1<Boolean, Unit>) change;
        }

        @Override
        public void bindView(final View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Title text and box state are both written on every bind, since a recycled view still
            // shows the previous row's values.
            TextView title = (TextView) view.findViewById(ViewIds.title);
            Intrinsics.checkExpressionValueIsNotNull(title, "view.title");
            title.setText(this.title);
            int checkId = ViewIds.check;
            CheckBox box = (CheckBox) view.findViewById(checkId);
            Intrinsics.checkExpressionValueIsNotNull(box, "view.check");
            // The previous row's listener goes first, so setting the box does not write to that row.
            box.setOnCheckedChangeListener(null);
            // The new listener is attached only after this call, so restoring the stored state
            // does not report a change.
            box.setChecked(this.checked);
            ((CheckBox) view.findViewById(checkId)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override 
                public final void onCheckedChanged(CompoundButton button, boolean checked) {
                    // The row state is updated even when the change is not forwarded.
                    CheckItem.this.checked = checked;
                    Intrinsics.checkExpressionValueIsNotNull(button, "buttonView");
                    // Only report changes made while the row is on screen, not during rebinding
                    if (button.isShown()) {
                        CheckItem.this.onChange.invoke(Boolean.valueOf(checked));
                    }
                }
            });
            // Tapping anywhere on the row toggles the box, which goes through the same change
            // listener.
            view.setOnClickListener(new View.OnClickListener() {
                // Looks the box up again from the captured row view at click time.
                @Override 
                public final void onClick(View clicked) {
                    ((CheckBox) view.findViewById(ViewIds.check)).toggle();
                }
            });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // attachToRoot is false, so the RecyclerView attaches the row itself when it lays it
            // out.
            View view = inflater.inflate(R.layout.item_push2, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026tem_push2, parent, false)");
            return view;
        }
    }
}
