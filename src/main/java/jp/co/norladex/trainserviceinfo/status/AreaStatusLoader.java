/*
 * Runs the area status fetch as a BackendTask that takes no parameter. run downloads the area feed
 * from the URL SiteAppCache gives, parses it into JStatus2 and wraps its areas and time in a
 * Status2 whose third argument is null on success and an info code otherwise. onFinished stores
 * each successful result in the owner's StatusViewModel, which currentResult reads back. The
 * single INSTANCE is shared, and loadFor starts it for a fragment and hands the callback through
 * to launch.
 */
package jp.co.norladex.trainserviceinfo.status;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;
import jp.co.norladex.trainserviceinfo.json1.JStatus2;
import jp.co.norladex.trainserviceinfo.model2.Status2;
import jp.co.norladex.trainserviceinfo.network.ServiceRepository;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

/**
 * Fetches the area status feed. A site in maintenance (503) gives info 3, a missing or unreadable
 * feed info 4, as for TrainStatusLoader.
 */
public final class AreaStatusLoader extends BackendTask<Unit, Status2> {
    public static final AreaStatusLoader INSTANCE = new AreaStatusLoader();

    /**
     * Holds the last Status2 delivered to this owner; a failed load leaves it unchanged.
     */
    final static public class StatusViewModel extends ViewModel {
        private Status2 status;

        public final Status2 getStatus() {
            return status;
        }

        public final void setStatus(Status2 status) {
            this.status = status;
        }
    }

    private AreaStatusLoader() {
    }

    @Override
    protected Object run(Unit param, kotlin.coroutines.Continuation<? super Status2> continuation) {
        String text;
        try {
            text = ServiceRepository.instance.get(SiteAppCache.INSTANCE.getSiteApp().getStatus().getArea());
        } catch (ErrorMapper.ServerException e) {
            // unavailableInfo rethrows for any status but 503 and 404, so only those two become an
            // empty Status2 with an info code; other exceptions propagate out of run.
            return new Status2(CollectionsKt.<JStatus2.Area>emptyList(), "", TrainStatusLoader.unavailableInfo(e));
        }
        JStatus2 data = (JStatus2) MoshiProvider.INSTANCE.fromJson(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JStatus2.class), text, null, false);
        if (data == null) {
            return new Status2(CollectionsKt.<JStatus2.Area>emptyList(), "", 4);
        }
        // The areas and time come straight from the feed, and the null info marks success.
        return new Status2(data.getAreas(), data.getTime(), null);
    }

    public final boolean loadFor(androidx.fragment.app.Fragment owner, Function2<? super Status2, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // The fragment is the launch owner and its activity is passed as well; the boolean from
        // launch is returned unchanged.
        return launch(owner, owner.requireActivity(), null, callback);
    }

    @Override
    protected void onFinished(androidx.lifecycle.ViewModelStoreOwner owner, Unit param, Status2 result, Throwable error) {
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
    public final Status2 currentResult(androidx.fragment.app.Fragment owner) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        StatusViewModel vm = (StatusViewModel) ViewModelKt.obtainViewModel(owner.requireActivity(), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StatusViewModel.class));
        return vm.getStatus();
    }
}
