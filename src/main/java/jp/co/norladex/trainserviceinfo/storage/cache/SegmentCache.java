/*
 * Holds the segment data from mst_segment.json and a Segment index built from it by
 * Segment.builder, which offers lists of items grouped by key id and a map of items by line. Each
 * reader takes the current index once from segmentIndex, so it works on one whole index even while
 * onValueChanged swaps in another. The static block builds the first index from the value the
 * constructor read.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.model2.Segment;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of segment list.
 * The value is stored into the internal app files directory.
 */
public final class SegmentCache extends PersistentCache<JSegment> {

    public static final SegmentCache instance = new SegmentCache();
    /**
     * Second name for the same object as instance.
     */
    public static final SegmentCache INSTANCE = instance;

    private static final AtomicReference<Segment> segmentIndex = new AtomicReference<>();

    private SegmentCache() {
        super("mst_segment.json", Reflection.getOrCreateKotlinClass(JSegment.class));
    }

    public final List<JSegment.Item> getSegments(long keyId) {
        Segment segment = segmentIndex.get();
        Map byKey = segment != null ? segment.getByKey() : null;
        return byKey != null ? (List) byKey.get(Long.valueOf(keyId)) : null;
    }

    /**
     * Returns the by-line map of the current index, or null while no segment data is held.
     */
    public final Map<Long, JSegment.Item> getAll() {
        Segment segment = segmentIndex.get();
        return segment != null ? segment.getByLine() : null;
    }

    public final JSegment.Item getItem(long line) {
        Segment segment = segmentIndex.get();
        Map byLine = segment != null ? segment.getByLine() : null;
        return byLine != null ? (JSegment.Item) byLine.get(Long.valueOf(line)) : null;
    }

    @Override
    protected void onValueChanged(JSegment jSegment) {
        Segment segment = null;
        if (jSegment != null) {
            segment = Segment.builder.build(jSegment);
        }
        segmentIndex.set(segment);
    }

    static {
        instance.onValueChanged(instance.getValue());
    }
}
