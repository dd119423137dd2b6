/*
 * Shows the train service status of the user's registered routes as a list, with a header row, an
 * empty state and an error panel. On each start it first draws whatever TrainStatusLoader already
 * holds for this fragment, then loadStatus starts the launch task, the status load and the notice
 * load; pull-to-refresh and the toolbar refresh item run the same loadStatus. The status callback
 * does not use its own argument but re-reads the loader's current result, and showStatus then
 * decides which of the time, list, empty and error views is visible. Tapping a row pushes a web
 * page and stores the push result in pagePushed, which the next notice result reads and then
 * resets. Both loaders are cancelled in onStop.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.analytics.Analytics;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SitePositionCache;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.dialog.OneButtonDialog;
import jp.co.norladex.trainserviceinfo.json1.JStatus1;
import jp.co.norladex.trainserviceinfo.status.LaunchTask;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;
import jp.co.norladex.trainserviceinfo.status.TrainStatusLoader;
import jp.co.norladex.trainserviceinfo.model2.Notice;
import jp.co.norladex.trainserviceinfo.model2.Status1;
import jp.co.norladex.trainserviceinfo.notification.NotificationIntents;
import jp.co.norladex.trainserviceinfo.settingsmenu.TrainStatusLabels;
import jp.co.norladex.trainserviceinfo.helper.DialogRouter;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.format.TrainInfoHelper;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;
import jp.co.norladex.trainserviceinfo.view.PanelError;
import jp.co.norladex.trainserviceinfo.view.PullRefresh;
import jp.co.norladex.trainserviceinfo.view.Status1Info;
import jp.co.norladex.trainserviceinfo.view.Status1Other;
import jp.co.norladex.trainserviceinfo.view.Status1Over;
import jp.co.norladex.trainserviceinfo.view.Status1Usually;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Route status screen for the user's registered routes.
 */
public final class RouteStatusFragment
        extends BaseFragment
        implements ErrorDialog.ClickHandler {

    /**
     * Holds the only factory shown here; create() takes no arguments, so a new fragment carries no
     * state until its lifecycle runs.
     */
    public static final Companion Companion = new Companion();

    /**
     * Built once in onCreate and attached to the list in each onViewCreated, so it outlives view
     * recreation; showStatus replaces its whole item list on every result.
     */
    private ItemAdapter adapter;
    /**
     * Written only by openRouteDetail and openPositionGuide from the return value of applyEnter;
     * read and then reset to false by NoticeCallback.
     */
    private boolean pagePushed;


    @Override
    public void onStart() {
        super.onStart();
        // Drawing the loader's current result before loading means cached data shows at once;
        // because this runs on every start, coming back from a pushed page also reloads.
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.status1);

        TrainStatusLoader loader = TrainStatusLoader.INSTANCE;
        showStatus(loader.currentResult(this));
        loadStatus();
    }

    @Override
    public void onStop() {
        // Stops the notice and status loads that were registered for this fragment; the launch
        // task started in loadStatus is not cancelled here.
        NoticeLoader.INSTANCE.cancel(this, false);

        TrainStatusLoader.INSTANCE.cancel(this, false);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View timeView = findCachedView(ViewIds.view_time);
        // The time view starts visible, and the list, empty and error views start hidden until
        // showStatus runs from onStart.
        timeView.setVisibility(View.VISIBLE);

        RecyclerView list = (RecyclerView) findCachedView(ViewIds.view_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // The same adapter instance from onCreate is reattached, so items set before a view
        // recreation are still held by it.
        list.setAdapter(adapter);

        list.setVisibility(View.INVISIBLE);

        View view_empty = findCachedView(ViewIds.view_empty);
        view_empty.setVisibility(View.INVISIBLE);

        View view_error = findCachedView(ViewIds.view_error);
        view_error.setVisibility(View.INVISIBLE);

        ((PullRefresh) findCachedView(ViewIds.view_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull runs the full loadStatus; StatusCallback turns the spinner off when the
                // status result arrives.
                loadStatus();
            }
        });

        ((Button) findCachedView(ViewIds.button_line)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Pushes LineFragment with a slide from the right; unlike the detail and guide
                // pages, this push is not recorded in pagePushed.
                ContentFragment.Factory.get()
                        .applyEnter(RouteStatusFragment.this, LineFragment.FACTORY.create(),
                                TransitionHelper.Presets.INSTANCE.getSlideRight());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen is reported each time a view is created, not once per fragment.
        Analytics.INSTANCE.trackScreen(this, "MyRoute");
        return inflater.inflate(R.layout.fragment_status1, container, false);
    }

    @Override
    public void onDestroyView() {
        NotificationIntents notifications = NotificationIntents.instance;
        FragmentActivity activity = requireActivity();
        notifications.clearNotifyExtras(activity);
        ((PullRefresh) findCachedView(ViewIds.view_refresh)).setOnRefreshListener(null);
        // The refresh listener is removed above while cached lookups still work; the view cache is
        // cleared only after super, so findCachedView should not be used again until the next view
        // is created.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // The adapter is tied to the activity, which requireActivity guarantees is attached at
        // this point.
        adapter = new ItemAdapter(activity);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A null inflater leaves the menu without the refresh item.
        if (inflater != null) inflater.inflate(R.menu.toolbar_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        // A null item gives a null id, which falls through to the superclass.
        if (item != null) itemId = item.getItemId();
        else itemId = null;
        // loadStatus always returns true, so a refresh tap is always reported as handled.
        return itemId != null && itemId == R.id.refresh
                ? loadStatus()
                : super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle data, int which) {
        boolean handled = true;
        // The dialog's negative button opens the dialog link and reports false. Every
        // other button reports true.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // The link is read from SiteAppCache when the button is pressed; the type and data
            // arguments are not used.
            String url = SiteAppCache.INSTANCE.getSiteApp().getError().getCompany();
            openLink(url);
            handled = false;
        }
        return handled;
    }

    /**
     * Logs the click, builds the status page URL from the item's area and section ids, and pushes
     * a web page with no custom user agent, LOAD_NO_CACHE and a false final flag, sliding from the
     * right.
     */
    private final void openRouteDetail(long areaId, long sectionId) {
        Analytics.INSTANCE.trackEvent("C_03_Route", "click", "301_LinktoSite_MyRoute", 0L);
        String url = TrainInfoHelper.INSTANCE.buildStatusPageUrl(areaId, sectionId);
        CharSequence title = getText(R.string.status_detail);
        // The push result is stored in pagePushed for the next notice result, the same as in
        // openPositionGuide.
        pagePushed = ContentFragment.Factory.get()
                .applyEnter(
                        this,
                        WebFragment.Factory.newInstance(
                                url,
                                title,
                                null,
                                WebSettings.LOAD_NO_CACHE,
                                false),
                        TransitionHelper.Presets.INSTANCE.getSlideRight()
                );
    }

    private final void openPositionGuide(String url, long lineId) {
        StringBuilder sb = new StringBuilder();
        sb.append("303_LinktoSite_MyRoute_TrainGuide_");
        sb.append(lineId);
        String event = sb.toString();
        Analytics.INSTANCE.trackEvent("C_03_Route", "click", event, 0L);
        CharSequence title = getText(R.string.position);
        TrainInfoHelper helper = TrainInfoHelper.INSTANCE;
        FragmentActivity activity = requireActivity();
        // Unlike the detail page, the guide page gets a user agent from TrainInfoHelper, a true
        // final flag and a slide from the bottom.
        String userAgent = helper.userAgent(activity);
        // The push result is stored in pagePushed and later passed to the notice router, so opening
        // the guide counts as leaving this screen.
        pagePushed = ContentFragment.Factory.get()
                .applyEnter(
                        this,
                        WebFragment.Factory.newInstance(
                                url,
                                title,
                                userAgent,
                                WebSettings.LOAD_NO_CACHE,
                                true),
                        TransitionHelper.Presets.INSTANCE.getSlideBottom()
                );
    }

    private final void showErrorDialog(final Throwable error) {
        // A null error does nothing, so StatusCallback can call this after every result without
        // checking.
        if (error != null) {
            ErrorDialog.Companion dialog = ErrorDialog.Companion;
            FragmentManager manager = getChildFragmentManager();
            ErrorDialog.ErrorType errorType = ErrorMapper.INSTANCE.toErrorType(error);
            String message = error.getMessage();
            // The error type comes from ErrorMapper and the text from the throwable's message,
            // which may be null.
            dialog.show(manager, errorType, message, false, null);
        }
    }

    private final void showGuideDialog() {
        OneButtonDialog.Companion companion = OneButtonDialog.Companion;
        FragmentManager manager = getChildFragmentManager();
        CharSequence message = getText(R.string.dialog_status_guide);
        // A single OK button with no listener; it is shown in the child fragment manager, like the
        // error dialogs.
        companion.show(manager, message, getText(R.string.dialog_ok), null, false, null);
    }

    private final void showStatus(Status1 status) {
        // Three cases follow: a status carrying info shows the error panel, a status without info
        // shows the list, and a null status hides everything but the time view.
        Object info = status != null ? status.getInfo() : null;

        if (info == null) {
            View view_error;
            if (status != null) {
                Iterable<Status1.Status1Item> list = status.getList();
                // collectionSizeOrDefault uses the list's size when it is a collection and 10
                // otherwise, only as the initial capacity.
                ArrayList statusItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (final Status1.Status1Item item : list) {
                    // the position button is only offered when a guide page exists for the line
                    final String guideUrl = SitePositionCache.INSTANCE.getUrl(item.getLine());
                    // Each row keeps its own item, a detail action and a guide action that is null
                    // when the line has no guide URL.
                    statusItems.add(
                            new StatusItem(
                                    item,
                                    new Function0<Unit>() {
                                        public final void openDetail() {
                                            openRouteDetail(item.getArea(), item.getSection());
                                        }

                                        @Override
                                        public Unit invoke() {
                                            openDetail();
                                            return Unit.INSTANCE;
                                        }
                                    },
                                    guideUrl != null ? new Function0<Unit>() {
                                        public final void openTrainGuide() {
                                            openPositionGuide(guideUrl, item.getLine());
                                        }

                                        @Override
                                        public Unit invoke() {
                                            openTrainGuide();
                                            return Unit.INSTANCE;
                                        }
                                    } : null)
                    );
                }

                // The header row is always the first item, even when there are no status rows, so
                // a non-null status never leaves the adapter empty.
                HeaderItem header = new HeaderItem(
                        new Function0<Unit>() {
                            public final void openGuide() {
                                showGuideDialog();
                            }

                            @Override
                            public Unit invoke() {
                                openGuide();
                                return Unit.INSTANCE;
                            }
                        });

                // The header and rows are joined into a new list and replace the adapter's
                // previous items.
                adapter.setItems(CollectionsKt.plus(CollectionsKt.listOf(header), statusItems));

                boolean isEmpty = statusItems.isEmpty();

                // With no rows, the time text is cleared, yet the list stays visible to show the
                // header, and the empty view is shown below it.
                if (isEmpty) {
                    TextView timeView = (TextView) findCachedView(ViewIds.view_time);
                    timeView.setText(null);
                    timeView.setVisibility(View.VISIBLE);
                    RecyclerView rv_list = (RecyclerView) findCachedView(ViewIds.view_list);
                    rv_list.setVisibility(View.VISIBLE);
                    View view_empty = findCachedView(ViewIds.view_empty);
                    view_empty.setVisibility(View.VISIBLE);
                    view_error = findCachedView(ViewIds.view_error);
                } else {
                    TextView timeView = (TextView) findCachedView(ViewIds.view_time);

                    TrainInfoHelper helper = TrainInfoHelper.INSTANCE;
                    String string = getString(R.string.status_time);
                    // The status_time string is passed as the format together with the status time
                    // and a null third argument.
                    timeView.setText(helper.formatTime(string, status.getTime(), null));

                    timeView.setVisibility(View.VISIBLE);

                    RecyclerView rv_list = (RecyclerView) findCachedView(ViewIds.view_list);
                    rv_list.setVisibility(View.VISIBLE);

                    View view_empty = findCachedView(ViewIds.view_empty);
                    view_empty.setVisibility(View.INVISIBLE);

                    view_error = findCachedView(ViewIds.view_error);
                }
            } else {
                // With no status at all, the list is hidden but the time view stays visible with
                // whatever text it had.
                TextView view_time = (TextView) findCachedView(ViewIds.view_time);
                view_time.setVisibility(View.VISIBLE);
                RecyclerView rv_list = (RecyclerView) findCachedView(ViewIds.view_list);
                rv_list.setVisibility(View.INVISIBLE);
                View view_empty = findCachedView(ViewIds.view_empty);
                view_empty.setVisibility(View.INVISIBLE);
                view_error = findCachedView(ViewIds.view_error);
            }
            // view_error is assigned in every branch above, so this single call hides the error
            // panel whenever no info is present.
            view_error.setVisibility(View.INVISIBLE);

        } else {
            TextView view_time = (TextView) findCachedView(ViewIds.view_time);
            // GONE here, not INVISIBLE as in the other cases, so the time view takes no space
            // while the error panel is up.
            view_time.setVisibility(View.GONE);

            RecyclerView rv_list = (RecyclerView) findCachedView(ViewIds.view_list);
            rv_list.setVisibility(View.INVISIBLE);

            View view_empty = findCachedView(ViewIds.view_empty);
            view_empty.setVisibility(View.INVISIBLE);

            PanelError panelError = (PanelError) findCachedView(ViewIds.view_error);
            panelError.setVisibility(View.VISIBLE);

            ErrorMapper mapper = ErrorMapper.INSTANCE;
            // The error kind is derived from the whole status object, not only from its info.
            panelError.showErrorKind(mapper.toPanelErrorForData(status));

            // Opens the status error page whose URL is read from SiteAppCache at click time; a new
            // listener is set each time this branch runs.
            final class StatusLinkListener extends Lambda implements Function1 {
                StatusLinkListener() {
                    super(1);
                }

                public final void onClick(View it) {
                    String url = SiteAppCache.INSTANCE.getSiteApp().getError().getStatus();
                    openLink(url);
                }

                @Override
                public Object invoke(Object value) {
                    onClick((View) value);
                    return Unit.INSTANCE;
                }
            }

            panelError.setStatusLinkListener(new StatusLinkListener());
        }
    }

    private final void openLink(String url) {
        // The URL is opened with ACTION_VIEW, so any app that handles that URI may take it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Defines the callbacks for one round and starts all three requests one after another without
     * waiting; it always returns true.
     */
    private final boolean loadStatus() {
        // Captured once per call; the logger reads it only when the notice result arrives, so the
        // measured span runs until the notice result, not the status.
        long startedAt = System.currentTimeMillis();
        /*
         * Records how long the route screen took to load
         */
        final class LoadTimeLogger extends Lambda implements Function0 {
            LoadTimeLogger() {
                super(0);
            }

            public final void logVisit() {
                // Passes the start time and the current time; for a start at 1000 ms and a notice
                // result at 1850 ms, these two values are 1000 and 1850.
                Analytics.INSTANCE.trackLoadingTime("MyRoute",
                        startedAt,
                        System.currentTimeMillis()
                );
            }

            @Override
            public Object invoke() {
                logVisit();
                return Unit.INSTANCE;
            }
        }

        final class LaunchCallback extends Lambda implements Function2 {
            LaunchCallback() {
                super(2);
            }

            /**
             * On success only an analytics event is sent; on failure a NETWORK2 error dialog with
             * no message is shown, and the status and notice loads still run.
             */
            public final void onResult(Unit result, Throwable error) {
                if (error == null) {
                    Analytics.INSTANCE.trackEvent("C_00_Initial", "click",
                            "000_Term", 0L
                    );
                } else {
                    ErrorDialog.Companion dialog = ErrorDialog.Companion;
                    FragmentManager manager = getChildFragmentManager();
                    ErrorDialog.ErrorType errorType = ErrorDialog.ErrorType.NETWORK2;
                    dialog.show(manager, errorType, null, false, null);
                }
            }

            @Override
            public Object invoke(Object first, Object second) {
                onResult((Unit) first, (Throwable) second);
                return Unit.INSTANCE;
            }
        }

        final class StatusCallback
                extends Lambda
                implements Function2 {
            StatusCallback() {
                super(2);
            }

            public final void onResult(Status1 result, Throwable error) {
                SwipeRefreshLayout view_refresh = (PullRefresh) findCachedView(ViewIds.view_refresh);
                // The spinner is turned off first, whether or not the load failed.
                view_refresh.setRefreshing(false);
                RouteStatusFragment fragment = RouteStatusFragment.this;
                TrainStatusLoader loader = TrainStatusLoader.INSTANCE;
                // The callback's own result is ignored and the loader's stored result is drawn
                // instead, so a failed load shows whatever the loader still holds, which may be
                // null.
                Status1 model = loader.currentResult(fragment);
                showStatus(model);
                // The dialog follows the redraw, so the screen is already updated when a load
                // error is reported.
                showErrorDialog(error);
            }

            @Override
            public Object invoke(Object first, Object second) {
                onResult((Status1) first, (Throwable) second);
                return Unit.INSTANCE;
            }
        }

        /*
         * Shows loaded notices unless another page has been opened meanwhile
         */
        final class NoticeCallback
                extends Lambda
                implements Function2 {
            NoticeCallback() {
                super(2);
            }

            public final void onResult(Notice result, Throwable error) {
                if (result != null) {
                    DialogRouter router = DialogRouter.INSTANCE;
                    Fragment parent = getParentFragment();
                    // The notice is routed to the parent fragment when there is one, and to this
                    // fragment otherwise.
                    if (parent == null) parent = RouteStatusFragment.this;
                    // pagePushed is true only when a detail or guide page was pushed since the
                    // previous notice load, so the router can hold the notice back while that page
                    // is on top.
                    router.showPushNotice(parent, result.getNewestUnread(), !pagePushed);
                }
                // Reset even when the result is null, so a pushed page affects only the next
                // notice result.
                pagePushed = false;
                // The load time is logged after every notice result, including failures.
                new LoadTimeLogger().invoke();
            }

            @Override
            public Object invoke(Object first, Object second) {
                onResult((Notice) first, (Throwable) second);
                return Unit.INSTANCE;
            }
        }

        LaunchTask launchTask = LaunchTask.INSTANCE;
        // Started first; its callback only logs or shows a dialog and does not change the list.
        launchTask.startWithOptions(this, false, false, new LaunchCallback());

        TrainStatusLoader loader = TrainStatusLoader.INSTANCE;
        // The status callback redraws the list and stops the refresh spinner.
        loader.loadFor(this, new StatusCallback());

        NoticeLoader noticeLoader = NoticeLoader.INSTANCE;
        // The notice callback reads and clears pagePushed and logs the load time.
        noticeLoader.load(this, null, new NoticeCallback());
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ItemAdapter rows
    ///////////////////////////////////////////////////////////////////////////

    static final class StatusItem implements ItemAdapter.RowBinder {

        /**
         * Both listeners come from showStatus; positionListener is null when no guide URL exists
         * for the line, and detailListener is always set.
         */
        private final Function0<Unit> detailListener;
        private final Function0<Unit> positionListener;
        private final Status1.Status1Item item;

        @Override
        public void bindView(View view, int position) {
            // The background level is set to 1 and all four panels are hidden first, so nothing
            // from an earlier bind stays shown.
            Drawable background = view.getBackground();
            background.setLevel(1);
            ViewGroup usually = (Status1Usually) view.findViewById(ViewIds.usually);
            usually.setVisibility(View.GONE);
            ViewGroup info = (Status1Info) view.findViewById(ViewIds.info);
            info.setVisibility(View.GONE);
            ViewGroup over = (Status1Over) view.findViewById(ViewIds.over);
            over.setVisibility(View.GONE);
            ViewGroup other = (Status1Other) view.findViewById(ViewIds.other);
            other.setVisibility(View.GONE);

            // 0 shows the usual panel, 1 the info panel with a status mark, 2 the over panel, and
            // any other value the other panel.
            int lineType = item.getSectionInfo();
            switch (lineType) {
                case 0:
                    usually.setVisibility(View.VISIBLE);
                    ((Status1Usually) view.findViewById(ViewIds.usually)).set(item);
                    break;
                case 1:
                    TrainInfoHelper helper = TrainInfoHelper.INSTANCE;
                    JStatus1.Line line = item.getLineStatus();
                    // The mark from lineStatus is preferred. When it is missing, a code is looked up
                    // from the status text, and the result is normalized.
                    Integer statusMark = line != null ? line.getStatusMark() : null;
                    // When the line status has no mark, the code is looked up from its status
                    // text; with no line status at all, the lookup gets null.
                    if (statusMark == null) {
                        TrainStatusLabels labels = TrainStatusLabels.INSTANCE;
                        statusMark = labels.getStatusCode(line != null ? line.getStatus() : null);
                    }
                    // The normalized type, with 1 as the fallback argument, sets both the
                    // background level and the info panel's binding, so colour and panel match.
                    int type = helper.normalizeType(statusMark, 1);
                    background.setLevel(type);

                    info.setVisibility(View.VISIBLE);
                    ((Status1Info) view.findViewById(ViewIds.info)).bind(item, type);
                    break;
                case 2:
                    over.setVisibility(View.VISIBLE);
                    ((Status1Over) view.findViewById(ViewIds.over)).set(item);
                    break;
                default:
                    other.setVisibility(View.VISIBLE);
                    ((Status1Other) view.findViewById(ViewIds.other)).set(item);
            }

            FrameLayout detail = (FrameLayout) view.findViewById(ViewIds.detail);
            // The detail area always gets a listener, since every row has a detail action.
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    detailListener.invoke();
                }
            });

            final Function0<Unit> positionAction = positionListener;
            // The guide area is shown only when an action exists; otherwise it is hidden and its
            // listener removed, so a reused view cannot open a stale guide.
            if (positionAction != null) {
                ConstraintLayout positionView = (ConstraintLayout) view.findViewById(ViewIds.position);
                positionView.setVisibility(View.VISIBLE);
                positionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        positionAction.invoke();
                    }
                });
            } else {
                ConstraintLayout positionView = (ConstraintLayout) view.findViewById(ViewIds.position);
                positionView.setVisibility(View.GONE);
                positionView.setOnClickListener(null);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int position) {
            // Inflated without attaching to the parent, which the list does itself.
            return inflater.inflate(R.layout.item_status1, parent, false);
        }

        public StatusItem(Status1.Status1Item item, Function0<Unit> detail, Function0<Unit> position) {
            this.item = item;
            detailListener = detail;
            positionListener = position;
        }
    }

    /**
     * A single header row whose whole view opens the status guide dialog when tapped.
     */
    private static final class HeaderItem implements ItemAdapter.RowBinder {

        private final Function0<Unit> clickListener;

        @Override
        public void bindView(View view, int position) {
            // The listener is set again on each bind and replaces the previous one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clickListener.invoke();
                }
            });
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int position) {
            return inflater.inflate(R.layout.header_status1, parent, false);
        }

        public HeaderItem(Function0<Unit> click) {
            clickListener = click;
        }
    }

    public static final class Companion {
        private Companion() {}

        public final RouteStatusFragment create() {
            // Returns a new fragment with no arguments; the adapter and menu are set up later in
            // onCreate.
            return new RouteStatusFragment();
        }
    }
}
