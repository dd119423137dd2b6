/*
 * Holds small notice helpers. formatNoticeDate rebuilds a date string through the notice_date
 * resource. trimTo caps a collection's size in place. sortNewestFirst orders notices with
 * NewestFirstComparator.
 */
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
    public final String formatNoticeDate(Context context, String date) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(date, "date");
        // Fewer than 8 characters cannot hold the compact year, month and day, so the result is
        // null.
        if (date.length() < 8) {
            return null;
        }
        // Any one of the three separators, anywhere in the string, selects the separated layout.
        // Their positions are not checked.
        if (StringsKt.contains(date, '-', false) || StringsKt.contains(date, ',', false) || StringsKt.contains(date, '/', false)) {
            // Separated form reads positions 0-3, 5-6 and 8-9, so shorter strings return null too.
            if (date.length() < 10) {
                return null;
            }
            // Positions 4 and 7 are skipped as separators. Characters after position 9, such as a
            // time, are ignored.
            return context.getString(R.string.notice_date, new Object[]{date.subSequence(0, 4), date.substring(5, 7), date.substring(8, 10)});
        }
        // The compact form reads positions 0-3, 4-5 and 6-7, so a 12-character value loses its
        // last four characters.
        return context.getString(R.string.notice_date, new Object[]{date.subSequence(0, 4), date.substring(4, 6), date.substring(6, 8)});
    }

    /**
     * On return the collection holds at most maxSize elements; maxSize of 0 empties it. The
     * collection must support remove.
     */
    public final void trimTo(Collection<String> collection, int maxSize) {
        Intrinsics.checkParameterIsNotNull(collection, "list");
        // Each pass removes the first element in iteration order. For a list that is the head, so
        // the earliest entries go first. For a list with duplicates, remove drops the first equal
        // element, which is that same head.
        while (collection.size() > maxSize) {
            collection.remove(CollectionsKt.first(collection));
        }
    }

    public final List<JNotice.Info> sortNewestFirst(List<JNotice.Info> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // sortedWith returns a new list and leaves the input unchanged. Its sort is stable, so
        // equal ids keep their input order.
        return CollectionsKt.sortedWith(list, NewestFirstComparator.INSTANCE);
    }
}
