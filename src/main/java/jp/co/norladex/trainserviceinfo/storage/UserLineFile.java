/*
 * Reads the registered lines from userline.dat and, on sync, turns them into a JLine saved to
 * LocalLineStore and into popinfo segment values. Entries are sorted by insertion order, and their
 * line ids are parsed and kept only when SegmentCache has an item for them. Each line then adds
 * its cache item's value id to the set for that item's key id. Every key from JSegment.getKeys
 * gets a setSegments call, even when no line maps to it.
 */
package jp.co.norladex.trainserviceinfo.storage;

import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.log.IcoLogger;
import jp.co.norladex.trainserviceinfo.model.MemberPushLineJsonBean;
import jp.co.norladex.trainserviceinfo.model.UserLineBean;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;

public final class UserLineFile extends DataFile<UserLineBean> {
    public static final UserLineFile INSTANCE;

    static {
        INSTANCE = new UserLineFile();
    }

    private UserLineFile() {
        super("userline.dat", Reflection.getOrCreateKotlinClass(UserLineBean.class));
    }

    /**
     * Returns null for a null or non-numeric line id, and for a number with no SegmentCache item.
     * The not-null check throws on a null id, and the catch turns that into null too. For example,
     * "123" with a cached item gives 123L, while "abc" gives null.
     */
    private final Long parseLineId(final MemberPushLineJsonBean memberPushLineJsonBean) {
        try {
            final String lineId = memberPushLineJsonBean.getLineId();
            Intrinsics.checkExpressionValueIsNotNull(lineId, "data.lineId");
            final long parsedId = Long.parseLong(lineId);
            Long result = null;
            if (SegmentCache.INSTANCE.getItem(parsedId) != null) {
                result = parsedId;
            }
            return result;
        }
        catch (Exception ex) {
            return null;
        }
    }

    private final void applyUserLines(final UserLineBean userLineBean) {
        final ArrayList<MemberPushLineJsonBean> userLineListData = userLineBean.getUserLineListData();
        if (userLineListData == null) {
            return;
        }
        // Sorts by insOrder using compareValues, where a null entry sorts before any number.
        // sortedWith is stable, so entries with equal orders keep their file order. Null entries
        // then get no id.
        final List<MemberPushLineJsonBean> sortedLines = CollectionsKt.sortedWith(userLineListData, new InsOrderComparator<>());
        final ArrayList<Long> lineIds = new ArrayList<>();
        for (final MemberPushLineJsonBean next : sortedLines) {
            Long lineId;
            if (next != null) {
                lineId = parseLineId(next);
            }
            else {
                lineId = null;
            }
            if (lineId != null) {
                lineIds.add(lineId);
            }
        }
        final JLine line = JLine.Companion.create(lineIds);
        // one empty value set per segment key, filled from the registered lines
        final List<Long> keys = JSegment.Companion.getKeys();
        // Linked and sized to at least 16, so iteration, and the later setSegments calls, follow
        // getKeys order. A repeated key ends up with a single empty set.
        final Map<Long, Set<Long>> segmentValues = new LinkedHashMap<>(kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10)), 16));
        for (final Long key : keys) {
            segmentValues.put(key.longValue(), new LinkedHashSet<>());
        }
        // Walks the created JLine rather than lineIds. An item whose key id is not among getKeys
        // is dropped, and repeated value ids under one key collapse into one.
        final Iterator<Long> iterator = line.getLine().iterator();
        while (iterator.hasNext()) {
            final long lineIdValue = iterator.next();
            final JSegment.Item item = SegmentCache.INSTANCE.getItem(lineIdValue);
            if (item != null) {
                final Set<Long> set = segmentValues.get(item.getKeyId());
                if (set != null) {
                    set.add(item.getValueId());
                }
            }
        }
        // Sends every key, including those whose set stayed empty.
        for (final Map.Entry<Long, Set<Long>> entry : segmentValues.entrySet()) {
            PopinfoSegments.INSTANCE.setSegments(entry.getKey(), entry.getValue());
        }
        // Saved only after all segments are set, so an exception from setSegments leaves the line
        // store unsaved.
        LocalLineStore.INSTANCE.save(line, true);
    }

    public final void sync() {
        final UserLineBean load = this.load();
        if (load == null) {
            return;
        }
        // Logs the entries in file order; only applyUserLines sorts them.
        IcoLogger.INSTANCE.logIcoFile("ico.FileLine", this.getName(), this.toText(load));
        applyUserLines(load);
    }

    protected String toText(final UserLineBean userLineBean) {
        if (userLineBean == null) {
            return null;
        }
        final Iterable<MemberPushLineJsonBean> userLineListData = userLineBean.getUserLineListData();
        // A bean with no list logs null. applyUserLines returns early in the same case, without
        // saving or setting segments.
        if (userLineListData == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (final MemberPushLineJsonBean next : userLineListData) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            String value;
            if (next != null) {
                final StringBuilder lineText = new StringBuilder();
                lineText.append("mLineId = ");
                lineText.append(next.getLineId());
                lineText.append(", mInsOrder = ");
                lineText.append(next.getInsOrder());
                lineText.append(", mAreaId = ");
                lineText.append(next.getAreaId());
                lineText.append(", mSectionId = ");
                lineText.append(next.getSectionId());
                lineText.append(", mTermId = ");
                lineText.append(next.getTermId());
                value = lineText.toString();
            }
            else {
                // String.valueOf writes a null entry as the line "null".
                value = String.valueOf(next);
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Orders beans by getInsOrder, ascending. Two null beans compare equal, and a null bean sorts
     * before any bean.
     */
    private final class InsOrderComparator<T> implements Comparator<T>  {
        @Override
        public final int compare(final T first, final T second) {
            final MemberPushLineJsonBean firstBean = (MemberPushLineJsonBean) first;
            final Integer firstOrder = firstBean != null ? Integer.valueOf(firstBean.getInsOrder()) : null;
            final MemberPushLineJsonBean secondBean = (MemberPushLineJsonBean) second;
            return ComparisonsKt.compareValues(firstOrder, secondBean != null ? Integer.valueOf(secondBean.getInsOrder()) : null);
        }
    }
}
