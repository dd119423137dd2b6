package jp.co.norladex.trainserviceinfo.format;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "date");
        // Strings shorter than 8 characters return null rather than throwing.
        if (str.length() < 8) {
            return null;
        }
        if (StringsKt.contains(str, '-', false) || StringsKt.contains(str, ',', false) || StringsKt.contains(str, '/', false)) {
            // Separated form reads positions 0-3, 5-6 and 8-9, so shorter strings return null too.
            if (str.length() < 10) {
                return null;
            }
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
        Intrinsics.checkParameterIsNotNull(collection, "list");
        while (collection.size() > i) {
            collection.remove(CollectionsKt.first(collection));
        }
    }

    public final List<JNotice.Info> sortNewestFirst(List<JNotice.Info> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // Orders by NewestFirstComparator, so the largest informationId comes first.
        return CollectionsKt.sortedWith(list, NewestFirstComparator.INSTANCE);
    }
}
