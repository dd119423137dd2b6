/*
 * Runs the line status fetch as a BackendTask that takes no parameter. run downloads the line feed
 * from the URL SiteAppCache gives and parses it into JStatus1. It then walks the registered lines
 * that LineFilter keeps from LocalLineStore and searches the feed's areas and sections for each
 * line's section and its own entry. onFinished stores each successful Status1 in the owner's
 * StatusViewModel, which currentResult reads back, and unavailableInfo maps a 503 or 404 to the
 * info code that AreaStatusLoader also uses.
 */
package jp.co.norladex.trainserviceinfo.status;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.helper.LineFilter;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;
import jp.co.norladex.trainserviceinfo.json1.JStatus1;
import jp.co.norladex.trainserviceinfo.json2.JMstLine;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.model2.Status1;
import jp.co.norladex.trainserviceinfo.network.ServiceRepository;
import jp.co.norladex.trainserviceinfo.storage.cache.LineCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

/**
 * Fetches the line status feed and builds one item per registered line: the section's info as the
 * row kind and the feed's entry for the line. A site in maintenance (503) gives info 3, a missing or
 * unreadable feed info 4.
 */
public final class TrainStatusLoader extends BackendTask<Unit, Status1> {
    public static final TrainStatusLoader INSTANCE = new TrainStatusLoader();

    /**
     * Holds the last Status1 delivered to this owner; a failed load leaves it unchanged.
     */
    final static public class StatusViewModel extends ViewModel {
        private Status1 status;

        public final Status1 getStatus() {
            return status;
        }

        public final void setStatus(Status1 status) {
            this.status = status;
        }
    }

    private TrainStatusLoader() {
    }

    @Override
    protected Object run(Unit param, kotlin.coroutines.Continuation<? super Status1> continuation) {
        String text;
        try {
            // Only a ServerException is caught here; any other failure propagates out of run.
            text = ServiceRepository.instance.get(SiteAppCache.INSTANCE.getSiteApp().getStatus().getLine());
        } catch (ErrorMapper.ServerException e) {
            // unavailableInfo rethrows for any status but 503 and 404, so only those two become an
            // empty Status1 with an info code.
            return new Status1(CollectionsKt.<Status1.Status1Item>emptyList(), "", unavailableInfo(e));
        }
        JStatus1 data = (JStatus1) MoshiProvider.INSTANCE.fromJson(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JStatus1.class), text, null, false);
        if (data == null) {
            return new Status1(CollectionsKt.<Status1.Status1Item>emptyList(), "", 4);
        }

        // Filled with one item per valid line, whether or not the feed mentions that line.
        List<Status1.Status1Item> items = new ArrayList<Status1.Status1Item>();
        // Only lines known to the masters are listed, in the order they were registered.
        for (Long id : LineFilter.INSTANCE.filterValidLines(LocalLineStore.INSTANCE.getValue()).getLine()) {
            // The item's area and section decide which part of the feed is searched for this line.
            JMstLine.Item line = LineCache.instance.getItem(id);
            // A line whose section is not in the feed is shown as other (-1).
            int sectionInfo = -1;
            JStatus1.Line lineStatus = null;
            // Every area and section is scanned without stopping early, so if the feed repeats a
            // matching area or section, the last match sets sectionInfo.
            for (JStatus1.Area area : data.getAreas()) {
                if (area.getId() != line.getArea()) {
                    continue;
                }
                for (JStatus1.Section section : area.getSections()) {
                    if (section.getId() != line.getSection()) {
                        continue;
                    }
                    sectionInfo = section.getInfo();
                    // The feed names its lines; the master finds them by area, section and name.
                    for (JStatus1.Line entry : section.getLines()) {
                        // This is an identity comparison with the cached item: an entry counts
                        // only when the cache maps its area, section and name back to this same
                        // line object, and a later match replaces an earlier one. Example: for a
                        // line in area 2, section 5, an entry of that section that resolves to
                        // another line is ignored; if none resolves, sectionInfo is still the
                        // section's info and lineStatus stays null.
                        if (entry.getName() != null && LineCache.instance.getItemByKey(area.getId(), section.getId(), entry.getName()) == line) {
                            lineStatus = entry;
                        }
                    }
                }
            }
            // The row takes its id, area, section and display name from the master, not from the
            // feed, plus the section info and the matching entry, which may be null.
            items.add(new Status1.Status1Item(line.getId(), line.getArea(), line.getSection(), line.getDisplayName(), sectionInfo, lineStatus));
        }
        // The time is the feed's own, and the null info marks success.
        return new Status1(items, data.getTime(), null);
    }

    /**
     * The info for a feed the site does not serve: 3 while in maintenance (503), 4 when missing
     * (404). Any other status is rethrown.
     */
    static int unavailableInfo(ErrorMapper.ServerException e) {
        if (e.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            return 3;
        }
        if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            return 4;
        }
        // Rethrowing without a throws clause means ServerException is unchecked, so the calling
        // run ends with this exception.
        throw e;
    }

    public final boolean loadFor(androidx.fragment.app.Fragment owner, Function2<? super Status1, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // The fragment is the launch owner and its activity is passed as well; the boolean from
        // launch is returned unchanged.
        return launch(owner, owner.requireActivity(), null, callback);
    }

    @Override
    protected void onFinished(androidx.lifecycle.ViewModelStoreOwner owner, Unit param, Status1 result, Throwable error) {
        // An error keeps the previous result in place.
        if (result != null && owner != null) {
            StatusViewModel vm = (StatusViewModel) ViewModelKt.obtainViewModel(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatusViewModel.class));
            vm.setStatus(result);
        }
        // The view model is updated before super.onFinished runs, so anything super triggers
        // already sees the new result through currentResult.
        super.onFinished(owner, param, result, error);
    }

    /**
     * Returns the last result loaded for owner.requireActivity(), or null before any.
     */
    public final Status1 currentResult(androidx.fragment.app.Fragment owner) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        StatusViewModel vm = (StatusViewModel) ViewModelKt.obtainViewModel(owner.requireActivity(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatusViewModel.class));
        return vm.getStatus();
    }
}
