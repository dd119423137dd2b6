/*
 * Shows each area's service status in a list backed by one ItemAdapter that lives as long as the
 * fragment. onStart first draws any result AreaStatusLoader already holds for this fragment, then
 * starts a load. The load callback stops the refresh spinner, redraws from the loader's current
 * result, and on failure shows an ErrorDialog in the child fragment manager. showStatus either
 * fills the rows and the time, or swaps the list for a PanelError when ErrorMapper finds a problem
 * in the status. onStop cancels both the status load and the notice load tied to this fragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.ViewIds;
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog;
import jp.co.norladex.trainserviceinfo.format.TrainInfoHelper;
import jp.co.norladex.trainserviceinfo.helper.DialogRouter;
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper;
import jp.co.norladex.trainserviceinfo.json1.JStatus2;
import jp.co.norladex.trainserviceinfo.json2.JMstArea;
import jp.co.norladex.trainserviceinfo.model2.Status2;
import jp.co.norladex.trainserviceinfo.notification.NotificationIntents;
import jp.co.norladex.trainserviceinfo.status.AreaStatusLoader;
import jp.co.norladex.trainserviceinfo.status.NoticeLoader;
import jp.co.norladex.trainserviceinfo.storage.cache.AreaCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment;
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment;
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper;
import jp.co.norladex.trainserviceinfo.tutorial.WebFragment;
import jp.co.norladex.trainserviceinfo.view.ItemAdapter;
import jp.co.norladex.trainserviceinfo.view.PanelError;
import jp.co.norladex.trainserviceinfo.view.PullRefresh;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Status screen for every area: one row per area, each opening that area's status page.
 */
public final class AreaStatusFragment
        extends BaseFragment
        implements ErrorDialog.ClickHandler {

    public static final Companion Companion = new Companion();

    /**
     * Created in onCreate rather than with the view, so its rows survive view re-creation and
     * reappear as soon as the new list is attached.
     */
    private ItemAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ItemAdapter(requireActivity());
        // Without this, onCreateOptionsMenu is not called and the refresh item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView list = (RecyclerView) findCachedView(ViewIds.view_list);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        // The list and the panel both start hidden, and showStatus decides which one becomes
        // visible once a result exists. With no result yet, both stay hidden.
        list.setVisibility(View.INVISIBLE);
        findCachedView(ViewIds.view_error).setVisibility(View.INVISIBLE);

        ((PullRefresh) findCachedView(ViewIds.view_refresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same load as onStart and the toolbar refresh item. Its callback
                // ends the spinner.
                loadStatus();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.status2);

        // A result the loader already holds is drawn before the new load starts, so the list is
        // not blank while it runs. A null result leaves both views hidden.
        showStatus(AreaStatusLoader.INSTANCE.currentResult(this));
        // A load starts on every start, so returning to this tab always fetches again.
        loadStatus();
        // The newest unread notice, else the suggestion to register lines, unless a notification
        // opened the app.
        NoticeLoader.INSTANCE.load(this, null, new Function2<jp.co.norladex.trainserviceinfo.model2.Notice, Throwable, Unit>() {
            @Override
            public Unit invoke(jp.co.norladex.trainserviceinfo.model2.Notice result, Throwable error) {
                if (result != null && !NotificationIntents.instance.hasNotifyFlag(requireActivity())) {
                    // The notice dialog goes to the parent fragment when there is one, and to this
                    // fragment only when it has no parent.
                    DialogRouter.INSTANCE.showLineNotice(getParentFragment() != null ? getParentFragment() : AreaStatusFragment.this, result.getNewestUnread(), true);
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onStop() {
        // Both loads are tied to this fragment and are cancelled on each stop; onStart starts them
        // again.
        AreaStatusLoader.INSTANCE.cancel(this, false);
        NoticeLoader.INSTANCE.cancel(this, false);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ((PullRefresh) findCachedView(ViewIds.view_refresh)).setOnRefreshListener(null);
        super.onDestroyView();
        // The cache is cleared after super, so lookups for a recreated view never return views of
        // the old one.
        clearViewCache();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the R.id.refresh item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.toolbar_refresh, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item reports loadStatus's return value as the menu result. Every other item
        // goes to super.
        return item.getItemId() == R.id.refresh
                ? loadStatus()
                : super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handle(ErrorDialog.ErrorType type, Bundle data, int which) {
        // The dialog's link button opens the site and leaves the dialog open.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            openLink(SiteAppCache.INSTANCE.getSiteApp().getError().getCompany());
            return false;
        }
        // Every button other than the link button returns true.
        return true;
    }

    /**
     * Starts AreaStatusLoader for this fragment. The callback ignores its result argument and
     * redraws from currentResult, so the screen shows whatever the loader holds for this fragment.
     * The spinner is stopped first, whatever the outcome.
     */
    private boolean loadStatus() {
        return AreaStatusLoader.INSTANCE.loadFor(this, new Function2<Status2, Throwable, Unit>() {
            @Override
            public Unit invoke(Status2 result, Throwable error) {
                ((PullRefresh) findCachedView(ViewIds.view_refresh)).setRefreshing(false);
                // This runs before the error check, so a failed load still redraws any result the
                // loader kept, and that result stays visible behind the dialog.
                showStatus(AreaStatusLoader.INSTANCE.currentResult(AreaStatusFragment.this));
                if (error != null) {
                    // The dialog goes to the child fragment manager, so it belongs to this
                    // fragment. Its type comes from ErrorMapper, and its message is the
                    // throwable's own text, which may be null.
                    ErrorDialog.Companion.show(getChildFragmentManager(), ErrorMapper.INSTANCE.toErrorType(error), error.getMessage(), false, null);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Draws one result. A null status changes nothing. When ErrorMapper turns the status into a
     * panel error kind, the time and list are hidden and the panel shows that kind with a link to
     * the site's status page. Otherwise each area becomes one AreaItem, the adapter's rows are
     * replaced, and the time and list appear while the panel hides.
     */
    private void showStatus(Status2 status) {
        if (status == null) {
            return;
        }
        TextView time = (TextView) findCachedView(ViewIds.view_time);
        RecyclerView list = (RecyclerView) findCachedView(ViewIds.view_list);
        PanelError panel = (PanelError) findCachedView(ViewIds.view_error);

        PanelError.ErrorKind kind = ErrorMapper.INSTANCE.toPanelErrorForDetail(status);
        if (kind != null) {
            // GONE frees the time line's space, while INVISIBLE keeps the list's place in the
            // layout.
            time.setVisibility(View.GONE);
            list.setVisibility(View.INVISIBLE);
            panel.setVisibility(View.VISIBLE);
            panel.showErrorKind(kind);
            // The listener is set again on every error draw. It reads the status URL from the
            // cached site settings only at tap time.
            panel.setStatusLinkListener(new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    openLink(SiteAppCache.INSTANCE.getSiteApp().getError().getStatus());
                    return Unit.INSTANCE;
                }
            });
            return;
        }

        // Rows are rebuilt from scratch on every call and nothing carries over from the last
        // result. A status with no areas therefore shows a visible, empty list.
        List<AreaItem> items = new ArrayList<AreaItem>();
        for (JStatus2.Area area : status.getList()) {
            items.add(new AreaItem(area));
        }
        adapter.setItems(items);
        // The status time is formatted with R.string.status_time as its template.
        time.setText(TrainInfoHelper.INSTANCE.formatTime(getString(R.string.status_time), status.getTime(), null));
        time.setVisibility(View.VISIBLE);
        list.setVisibility(View.VISIBLE);
        panel.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the area's status page URL and pushes a WebFragment, titled with the row's name, onto
     * the content screen's navigator using the SlideRight preset.
     */
    private void openArea(long areaId, CharSequence title) {
        String url = TrainInfoHelper.INSTANCE.buildStatusPageUrl(areaId, null);
        ContentFragment.Factory.get().applyEnter(this, WebFragment.Factory.newInstance(url, title), TransitionHelper.Presets.INSTANCE.getSlideRight());
    }

    private void openLink(String url) {
        // ACTION_VIEW lets the system pick the app. If no installed app handles the URL,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * One area: its name, a mark and text for its info (0 normal service, 1 with information,
     * 2 service over, else other).
     */
    private final class AreaItem implements ItemAdapter.RowBinder {
        /**
         * Held per row, so binding and the click both use the same area.
         */
        private final JStatus2.Area area;

        AreaItem(JStatus2.Area area) {
            this.area = area;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent, int position) {
            return inflater.inflate(R.layout.item_status2, parent, false);
        }

        @Override
        public void bindView(View view, int position) {
            // The name comes from AreaCache by area id. An area missing from the cache shows
            // R.string.unknown but still opens its page on tap.
            JMstArea.Item item = AreaCache.instance.getItem(area.getId());
            final CharSequence title = item != null ? item.getName() : getText(R.string.unknown);
            ((TextView) view.findViewById(ViewIds.title)).setText(title);
            ((ImageView) view.findViewById(R.id.view_mark)).setImageLevel(area.getInfo() == 1 ? 2 : 1);
            // The mark set above and this text both come from info. The mark uses image level 2
            // only for info 1 and level 1 for everything else, so 0, 2 and 5 share one mark. The
            // text below tells 0, 1 and 2 apart and shows status1_other for any other value, such
            // as 5.
            TextView text = (TextView) view.findViewById(R.id.view_status);
            switch (area.getInfo()) {
                case 0:
                    text.setText(R.string.status1_usually);
                    break;
                case 1:
                    text.setText(R.string.status2_info);
                    break;
                case 2:
                    text.setText(R.string.status1_over);
                    break;
                default:
                    text.setText(R.string.status1_other);
            }
            // Replaced on every bind because the adapter reuses row views for other areas. It
            // captures this row's area and its resolved title.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    openArea(area.getId(), title);
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the fragment without arguments; nothing it reads comes from a bundle.
         */
        public final AreaStatusFragment create() {
            return new AreaStatusFragment();
        }
    }
}
