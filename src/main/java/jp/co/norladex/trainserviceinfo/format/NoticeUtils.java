package jp.co.norladex.trainserviceinfo.format;

import android.content.Context;

import d.s.c.h;
import d.w.f_2;

import java.util.Collection;
import java.util.List;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.json1.JNotice;

public final class NoticeUtils {
    public static final NoticeUtils INSTANCE = new NoticeUtils();

    private NoticeUtils() {
    }

    // Accepts "yyyyMMdd..." or a date with '-', ',' or '/' separators.
    public final String formatNoticeDate(Context context, String str) {
        h.c(context, "context");
        h.c(str, "date");
        // Strings shorter than 8 characters return null rather than throwing.
        if (str.length() < 8) {
            return null;
        }
        if (f_2.w(str, '-', false, 2, (Object) null) || f_2.w(str, ',', false, 2, (Object) null) || f_2.w(str, '/', false, 2, (Object) null)) {
            // Separated form reads positions 0-3, 5-6 and 8-9, so the day needs at least 10
            // characters.
            return context.getString(R.string.notice_date, new Object[]{str.subSequence(0, 4), str.substring(5, 7), str.substring(8, 10)});
        }
        // Compact form reads positions 0-3, 4-5 and 6-7.
        return context.getString(R.string.notice_date, new Object[]{str.subSequence(0, 4), str.substring(4, 6), str.substring(6, 8)});
    }

    /**
     * On return the collection holds at most i elements; i of 0 empties it. The collection must
     * support remove.
     */
    public final void trimTo(Collection<String> collection, int i) {
        h.c(collection, "list");
        while (collection.size() > i) {
            collection.remove(d.n.h.v(collection));
        }
    }

    public final List<JNotice.Info> sortNewestFirst(List<JNotice.Info> list) {
        h.c(list, "list");
        // Orders by NewestFirstComparator, so the largest informationId comes first.
        return d.n.h.F(list, NewestFirstComparator.INSTANCE);
    }
}
