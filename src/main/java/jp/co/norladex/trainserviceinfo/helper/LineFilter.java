/*
 * Checks the line IDs in LocalLineStore against LineCache and SegmentCache. It drops any ID
 * missing from either cache and logs each miss through ConstLogger. hasValidLines reports whether
 * any ID survives.
 */
package jp.co.norladex.trainserviceinfo.helper;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.storage.cache.LineCache;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.json2.JMstLine;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.log.ConstLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LineFilter {

    public static final LineFilter INSTANCE = new LineFilter();

    private LineFilter() {
    }

    public final boolean hasValidLines() {
        JLine filtered = filterValidLines(LocalLineStore.INSTANCE.getValue());
        // True when at least one stored ID is found in both caches.
        return !filtered.getLine().isEmpty();
    }

    // Keeps only the line IDs known to both the line master and the segment master.
    @NotNull
    public final JLine filterValidLines(@Nullable JLine lines) {
        List<Long> ids;
        List<Long> filtered;
        // A null JLine or a null ID list passes null to JLine.Companion.create instead of an empty
        // list.
        if (lines != null && (ids = lines.getLine()) != null) {
            filtered = new ArrayList<>();
            for (Long id : ids) {
                long lineId = id;
                JMstLine.Item line = LineCache.instance.getItem(lineId);
                JSegment.Item segment = SegmentCache.instance.getItem(lineId);
                // An ID missing from both caches is logged twice, once for each cache. With IDs
                // [10, 20, 30] where 20 has no segment, the result is [10, 30] with one log entry.
                if (line == null) {
                    ConstLogger.instance.logConstNotFound("State",
                            Reflection.getOrCreateKotlinClass(LineCache.class), lineId, false);
                }
                if (segment == null) {
                    ConstLogger.instance.logConstNotFound("State",
                            Reflection.getOrCreateKotlinClass(SegmentCache.class), lineId, false);
                }
                // Order is kept, and duplicate IDs that pass are kept as duplicates.
                if ((line != null) && (segment != null)) {
                    filtered.add(id);
                }
            }
        } else {
            filtered = null;
        }
        return JLine.Companion.create(filtered);
    }
}
