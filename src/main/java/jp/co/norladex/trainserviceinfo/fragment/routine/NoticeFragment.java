/*
 * Shows the notice list from NoticeLoader and opens a notice's detail page when its row is tapped.
 * onStart registers a listener that redraws from the loader's current notices for this fragment,
 * draws what the loader already holds, and then starts a load. onStop cancels that load and drops
 * the listener. A single ItemAdapter made in onCreate keeps the rows across view re-creation. A
 * tap records the detail screen and pushes a WebFragment from Detail, which loads that notice when
 * the page is created.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.format.NoticeUtils;
import jp.co.norladex.trainserviceinfo.model2.Notice;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists notices and opens a notice's web page when its row is tapped. Load errors are shown in an
 * ErrorDialog whose button clicks arrive at handle.
 */
public final class NoticeFragment extends BaseFragment implements ErrorDialog.ClickHandler {
    public static final Companion Companion = new Companion();
    /**
     * Set in onCreate and kept for the fragment's whole life. showNotices and onViewCreated throw
     * if they run before it is set.
     */
    private ItemAdapter adapter;

    /**
     * One notice row; a tap anywhere on the row runs onClick.
     */
    private static final class NoticeRow implements ItemAdapter.RowBinder {
        /**
         * The row's data. bindView reads its unread flag, headline and date on every bind.
         */
        private final Notice.NoticeItem item;
        /**
         * Built by showNotices to open this item's detail. The row never looks at the id itself.
         */
        private final Function0<Unit> onClick;

        /**
         * Both arguments must be non-null, and each check throws with the parameter's name
         * otherwise.
         */
        public NoticeRow(Notice.NoticeItem item, Function0<Unit> click) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            Intrinsics.checkParameterIsNotNull(click, "click");
            this.item = item;
            onClick = click;
        }

        /**
         * attachToRoot is false because the RecyclerView attaches the row itself, while parent
         * still supplies the layout parameters.
         */
        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View view = layoutInflater.inflate(R.layout.item_notice, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…em_notice, parent, false)");
            return view;
        }

        @Override
        public void bindView(final View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            TextView unreadView = (TextView) view.findViewById(R.id.unread);
            Intrinsics.checkExpressionValueIsNotNull(unreadView, "view.unread");
            // Read notices leave no space for the unread marker.
            unreadView.setVisibility(item.getUnread() ? View.VISIBLE : View.GONE);
            TextView headlineView = (TextView) view.findViewById(R.id.headline);
            Intrinsics.checkExpressionValueIsNotNull(headlineView, "view.headline");
            headlineView.setText(item.getInfo().getHeadline());
            TextView dateView = (TextView) view.findViewById(R.id.date);
            Intrinsics.checkExpressionValueIsNotNull(dateView, "view.date");
            NoticeUtils noticeUtils = NoticeUtils.INSTANCE;
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            // The date text comes from NoticeUtils and is formatted with the row view's own
            // context.
            dateView.setText(noticeUtils.formatNoticeDate(context, item.getInfo().getDate()));
            // The listener is set again on every bind because row views are reused for other
            // items.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Runs the function that showNotices built for this row's item, so a reused
                    // view opens the item it is currently bound to.
                    NoticeFragment.NoticeRow.this.onClick.invoke();
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final NoticeFragment create() {
            return new NoticeFragment();
        }
    }

    /**
     * Stateless and public, so a notice's detail page can be built with only an id and resources,
     * without a NoticeFragment instance.
     */
    public static final class Detail {
        public static final Detail INSTANCE = new Detail();

        private Detail() {
        }

        /**
         * The page URL comes from SiteAppCache's template filled with id.
         */
        public final WebFragment create(final String id, Resources res) {
            // An id of any value is passed through unchanged to the URL template and to the
            // loader.
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(res, "res");
            String url = SiteAppCache.instance.getNoticeDetailUrl(id);
            CharSequence text = res.getText(R.string.notice);
            Intrinsics.checkExpressionValueIsNotNull(text, "res.getText(R.string.notice)");
            final WebFragment webFragment = WebFragment.Factory.newInstance(url, text);
            // Loading the notice once the page is created marks it as read.
            webFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Only ON_CREATE acts. Other lifecycle events pass through without effect, and
                    // the observer is not removed afterwards.
                    if (event == Lifecycle.Event.ON_CREATE) {
                        // The load is tied to the page fragment rather than this list, and it
                        // passes a null callback, so its result and any error are not reported
                        // here.
                        NoticeLoader.INSTANCE.load(webFragment, id, null);
                    }
                }
            });
            return webFragment;
        }
    }

    /**
     * Records the detail screen, then pushes the page onto the container's navigator with the
     * default transition.
     */
    private final void showDetail(String id) {
        // Each tap is recorded as a detail screen before the navigation happens, including
        // repeated taps on the same row.
        Analytics.INSTANCE.trackScreen(this, "InfoDetail");
        TransitionHelper<ContentFragment> navigator = ContentFragment.Factory.get();
        Detail detail = Detail.INSTANCE;
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // Detail builds a new WebFragment for every tap, so the same notice opened twice gives two
        // separate page instances.
        navigator.applyEnter(this, detail.create(id, resources), TransitionHelper.Presets.INSTANCE.getSlideRight());
    }

    /**
     * This callback only reports errors. Loaded notices reach the list through the listener set in
     * onStart.
     */
    private final boolean loadNotices() {
        // The loader's return value is passed on. A successful load brings a null error, and
        // showError then does nothing.
        return NoticeLoader.INSTANCE.load(this, null, new Function2<Notice, Throwable, Unit>() {
            @Override
            public Unit invoke(Notice notices, Throwable error) {
                showError(error);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * A null error shows nothing. The dialog goes into the child fragment manager, so it belongs
     * to this fragment.
     */
    private final void showError(Throwable error) {
        if (error != null) {
            ErrorDialog.Companion companion = ErrorDialog.Companion;
            FragmentManager fragmentManager = getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
            // The message is the throwable's own text and may be null; the type comes from
            // ErrorMapper.
            companion.show(fragmentManager, ErrorMapper.INSTANCE.toErrorType(error),
                    error.getMessage(), false, null);
        }
    }

    /**
     * A null list or null items clears the adapter to an empty list instead of keeping the old
     * rows.
     */
    private final void showNotices(Notice notices) {
        Iterable<Notice.NoticeItem> items;
        List<NoticeRow> rows;
        // Rows keep the loader's order, one per item. For example, three items give three rows,
        // each opening its own informationId.
        if (notices != null && (items = notices.getList()) != null) {
            // The list is presized to the item count when items is a Collection, otherwise to 10.
            rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (final Notice.NoticeItem item : items) {
                // Each function captures its own item, so a tap always opens the id of the item
                // that built that row.
                rows.add(new NoticeRow(item, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        showDetail(item.getInfo().getInformationId());
                        return Unit.INSTANCE;
                    }
                }));
            }
        } else {
            rows = null;
        }
        ItemAdapter adapter = this.adapter;
        // adapter is set in onCreate; reaching this before onCreate throws.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // setItems always receives a list, so the adapter never holds null rows.
        adapter.setItems(rows == null ? CollectionsKt.<NoticeRow>emptyList() : rows);
    }

    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.notice);
        NoticeLoader loader = NoticeLoader.INSTANCE;
        // The listener ignores its arguments and rereads this fragment's notices from the loader.
        loader.observe(this, new Function2<Notice, Throwable, Unit>() {
            @Override
            public Unit invoke(Notice notices, Throwable error) {
                showNotices(NoticeLoader.INSTANCE.currentNotice(NoticeFragment.this));
                return Unit.INSTANCE;
            }
        });
        // Cached notices appear at once. The listener is registered before the load starts so its
        // result is not missed.
        showNotices(loader.currentNotice(this));
        // Its boolean result is ignored here. Rows already on screen stay until the listener
        // redraws.
        loadNotices();
    }

    @Override
    public void onStop() {
        // The pending load is cancelled and the listener dropped before super.onStop, so no
        // callback reaches a stopped fragment.
        NoticeLoader loader = NoticeLoader.INSTANCE;
        loader.cancel(this, false);
        // A null listener removes the one registered in onStart, and the next onStart registers a
        // fresh one.
        loader.observe(this, null);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        int listId = R.id.view_list;
        // Lookups go through the view cache, which onDestroyView clears so a recreated view is
        // never served old views.
        RecyclerView listView = (RecyclerView) findCachedView(listId);
        Intrinsics.checkExpressionValueIsNotNull(listView, "view_list");
        // A new layout manager for every view, because a layout manager cannot be attached to two
        // RecyclerViews and the old one belonged to the destroyed list.
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        ItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Reattaching the kept adapter shows its last rows at once, before any new load result
        // arrives.
        listView.setAdapter(adapter);
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle args, int which) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        boolean handled;
        // The dialog's negative button opens the support page.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The help Q&A URL is read from the cached site settings at the moment of the click,
            // not when the dialog was shown.
            Uri uri = Uri.parse(SiteAppCache.instance.getSiteApp().getHelp().getQanda());
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
            // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            // Only the support button returns false; every other button returns true.
            handled = false;
        } else {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In onCreate the fragment is attached, so requireActivity returns the host rather than
        // throwing.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        // One adapter lives for the whole fragment instance, so each new view in onViewCreated
        // reattaches the same adapter and its rows.
        adapter = new ItemAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The list screen is recorded each time the view is created.
        Analytics.INSTANCE.trackScreen(this, "InfoList");
        // attachToRoot is false; the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_notice, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so lookups for the next view start empty and never return views of
        // the destroyed one.
        clearViewCache();
    }

}
