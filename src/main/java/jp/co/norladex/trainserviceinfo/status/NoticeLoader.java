package jp.co.norladex.trainserviceinfo.status;

import androidx.lifecycle.t;

import d.m;
import d.s.b.p;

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

/**
 * Fetches the notice list, applies the read state and counts unread items. Every outcome is also
 * posted to observers.
 */
public final class NoticeLoader extends ObservableTask<NoticeLoader.NoticeParam, Notice> {
    public static final NoticeLoader INSTANCE = new NoticeLoader();

    private NoticeLoader() {
    }

    final static public class NoticeParam {
        private final String readKey;

        public NoticeParam(String read) {
            this.readKey = read;
        }

        public final String getReadKey() {
            return readKey;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof NoticeParam) {
                    final NoticeParam other = (NoticeParam) obj;
                    if (d.s.c.h.a(this.readKey, other.readKey))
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

    final static public class NoticeViewModel extends t {

        private Notice notice;
        public final Notice getNotice() {
            return notice;
        }
        public final void setNotice(Notice notice) {
            this.notice = notice;
        }
    }

    /** Applies the default for every argument whose bit is set in the mask. */
    public static boolean loadWithDefaults(NoticeLoader receiver, b.k.a.d_2 owner, String string, p callback, int n, Object marker) {
        // Bit 2 drops string and bit 4 drops callback.
        return receiver.load(owner, (n & 2) == 0 ? string : null, (n & 4) != 0 ? null : callback);
    }

    @Override
    protected void onFinished(androidx.lifecycle.x x, NoticeParam param, Notice result, Throwable error) {
        // Only a non-null result with an owner updates the view model. An error keeps the previous
        // notice there.
        if (result != null && x != null) {
            NoticeViewModel vm = (NoticeViewModel) ViewModelKt.obtainViewModel(x, d.s.c.j.a(NoticeViewModel.class));
            if (vm != null) {
                vm.setNotice(result);
            }
        }
        // Runs for errors too, so observers registered with observe learn of failures.
        postResult(result, error);
        super.onFinished(x, param, result, error);
    }

    @Override
    protected Object run(NoticeParam param, d.p.d_2<? super Notice> continuation) {
        final JNotice data = (JNotice) MoshiProvider.fromJsonWithDefaults(MoshiProvider.INSTANCE,
                d.s.c.j.a(JNotice.class),
                ServiceRepository.INSTANCE.get(SiteAppCache.INSTANCE.getSiteApp().getApi().getNotice().getUrl()),
                null, true, 4, null);

        // A null parse result throws here instead of producing an empty Notice.
        if (data == null) {
            d.s.c.h.g();
            throw null;
        }

        List<JNotice.Info> list = data.getList();

        String readKey = (param != null) ? param.getReadKey() : null;
        // The key is marked before read states are checked below, so that notice already counts as
        // read in this same result.
        if (readKey != null) {
            LocalNoticeReadStore.INSTANCE.markRead(readKey);
        }

        final Iterator<JNotice.Info> iterator = NoticeUtils.INSTANCE.sortNewestFirst(list).iterator();
        Notice.NoticeItem newestUnread = null;
        int unreads = 0;
        List<Notice.NoticeItem> items = new ArrayList<Notice.NoticeItem>();

        // Items are visited newest first, so index 0 is the newest notice.
        for (int i = 0; iterator.hasNext(); ++i) {
            final JNotice.Info item = iterator.next();
            {
                final boolean unread = !LocalNoticeReadStore.INSTANCE.isRead(item
                        .getInformationId());
                final Notice.NoticeItem entry = new Notice.NoticeItem(item, unread);
                items.add(entry);

                if (unread) {
                    // newestUnread is set only when the newest notice itself is unread. For
                    // example, [read, unread, unread] gives newestUnread null and unreads 2.
                    if (i == 0)
                        newestUnread = entry;
                    ++unreads;
                }
            }
        }

        final Notice notice = new Notice(items, newestUnread, unreads);

        return notice;
    }

    public final boolean load(b.k.a.d_2 owner, String arg, p<? super Notice, ? super Throwable, m> callback) {
        d.s.c.h.c(owner, "owner");

        return launch(owner, owner.b1(), new NoticeParam(arg),
                callback);
    }

    /**
     * Returns the notice onFinished last stored in the view model for owner.b1(), or null before
     * any.
     */
    public final Notice currentNotice(b.k.a.d_2 owner) {
        d.s.c.h.c(owner, "owner");
        b.k.a.e_2 activity = owner.b1();
        d.s.c.h.b(activity, "owner.requireActivity()");
        NoticeViewModel vm = (NoticeViewModel) ViewModelKt.obtainViewModel(activity, d.s.c.j.a(NoticeViewModel.class));
        return vm.getNotice();
    }


}
