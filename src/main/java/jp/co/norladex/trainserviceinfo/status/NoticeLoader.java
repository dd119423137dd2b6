/*
 * Fetches the notice list, optionally marks one notice as read, and builds a Notice summary with
 * each item's read state, the unread count and the newest item when it is unread. load starts the
 * task with a NoticeParam. run downloads and parses the list, then walks it newest first, checking
 * each item against LocalNoticeReadStore. onFinished stores a non-null summary in a
 * NoticeViewModel for currentNotice, and it also posts the result and error to the observers
 * registered through ObservableTask.observe.
 */
package jp.co.norladex.trainserviceinfo.status;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JNotice;
import jp.co.norladex.trainserviceinfo.model2.Notice;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;
import jp.co.norladex.trainserviceinfo.network.ServiceRepository;
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache;
import jp.co.norladex.trainserviceinfo.localstore.LocalNoticeReadStore;
import jp.co.norladex.trainserviceinfo.format.NoticeUtils;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

public final class NoticeLoader extends ObservableTask<NoticeLoader.NoticeParam, Notice> {
    public static final NoticeLoader INSTANCE = new NoticeLoader();

    private NoticeLoader() {
    }

    /**
     * Input for one run: the id of a notice to mark read before counting, or null to mark none.
     */
    final static public class NoticeParam {
        private final String readKey;

        public NoticeParam(String readKey) {
            this.readKey = readKey;
        }

        public final String getReadKey() {
            return readKey;
        }

        /**
         * Equal when the readKey values are equal, with null matching null.
         */
        @Override
        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof NoticeParam) {
                    final NoticeParam other = (NoticeParam) obj;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.readKey, other.readKey))
                        return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.readKey != null ? this.readKey.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Param(read=" + this.readKey + ')';
        }
    }

    /**
     * Keeps the last successful Notice for its owner; onFinished is its only writer.
     */
    final static public class NoticeViewModel extends ViewModel {

        private Notice notice;
        public final Notice getNotice() {
            return notice;
        }
        public final void setNotice(Notice notice) {
            this.notice = notice;
        }
    }

    @Override
    protected void onFinished(androidx.lifecycle.ViewModelStoreOwner owner, NoticeParam param, Notice result, Throwable error) {
        if (result != null && owner != null) {
            NoticeViewModel vm = (NoticeViewModel) ViewModelKt.obtainViewModel(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NoticeViewModel.class));
            if (vm != null) {
                vm.setNotice(result);
            }
        }
        // Posted before the base handling, and also for errors and null results, so observers see
        // every outcome even when the view model is left unchanged.
        postResult(result, error);
        super.onFinished(owner, param, result, error);
    }

    @Override
    protected Object run(NoticeParam param, kotlin.coroutines.Continuation<? super Notice> continuation) {
        // The list location comes from the Android entry of the cached site app settings, and the
        // downloaded body is parsed into a JNotice.
        final JNotice data = (JNotice) MoshiProvider.INSTANCE.fromJson(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(JNotice.class),
                ServiceRepository.instance.get(SiteAppCache.INSTANCE.getSiteApp().getNotice().getList().getAndroid()),
                null, true);

        // A body that parses to null makes the run fail with a NullPointerException instead of
        // returning an empty summary.
        if (data == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }

        List<JNotice.Info> list = data.getList();

        String readKey = (param != null) ? param.getReadKey() : null;
        if (readKey != null) {
            // Marked before the read states are checked, so the notice named here already counts
            // as read in this result.
            LocalNoticeReadStore.INSTANCE.markRead(readKey);
        }

        // i counts positions in newest-first order, so i == 0 is the newest notice.
        final Iterator<JNotice.Info> iterator = NoticeUtils.INSTANCE.sortNewestFirst(list).iterator();
        Notice.NoticeItem newestUnread = null;
        int unreads = 0;
        List<Notice.NoticeItem> items = new ArrayList<Notice.NoticeItem>();

        for (int i = 0; iterator.hasNext(); ++i) {
            final JNotice.Info item = iterator.next();
            {
                final boolean unread = !LocalNoticeReadStore.INSTANCE.isRead(item
                        .getInformationId());
                final Notice.NoticeItem entry = new Notice.NoticeItem(item, unread);
                items.add(entry);

                if (unread) {
                    // newestUnread is set only when the very newest notice is unread; with the
                    // newest read and two older notices unread, it stays null while unreads
                    // becomes 2.
                    if (i == 0)
                        newestUnread = entry;
                    ++unreads;
                }
            }
        }

        // Items keep the newest-first order of the loop.
        return new Notice(items, newestUnread, unreads);
    }

    public final boolean load(androidx.fragment.app.Fragment owner, String readKey, Function2<? super Notice, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // requireActivity throws if the fragment is not attached.
        return launch(owner, owner.requireActivity(), new NoticeParam(readKey),
                callback);
    }

    /**
     * Returns the notice onFinished last stored in the view model for owner.requireActivity(), or null before
     * any.
     */
    public final Notice currentNotice(androidx.fragment.app.Fragment owner) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "owner.requireActivity()");
        NoticeViewModel vm = (NoticeViewModel) ViewModelKt.obtainViewModel(activity, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NoticeViewModel.class));
        return vm.getNotice();
    }


}
