/*
 * Indexes the items of a JSegment three ways for lookup: all items grouped by key id, one item per
 * value id, and one item per non-null value number. SegmentBuilder.build makes one pass over
 * src.getItems() and fills three LinkedHashMaps in item order. It then wraps them in a value class
 * whose equals, hashCode and toString cover all three maps.
 */
package jp.co.norladex.trainserviceinfo.model2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.log.FileLogger;

public final class Segment{
    /**
     * Shared builder.
     */
    public static final Segment.SegmentBuilder builder = new Segment.SegmentBuilder();
    /**
     * Maps each key id to every item with that id, in the order the items appeared.
     */
    private final Map<Long, List<JSegment.Item>> byKey;
    /**
     * Maps each value id to a single item. On a repeated id the later item replaces the earlier
     * one.
     */
    private final Map<Long, JSegment.Item> byValue;
    /**
     * Maps each value number to a single item, only for items whose getValueNumber() is non-null.
     * Duplicates are replaced the same way as in byValue.
     */
    private final Map<Long, JSegment.Item> byLine;

    public Segment(Map<Long, ? extends List<JSegment.Item>> key, Map<Long, JSegment.Item> value, Map<Long, JSegment.Item> line) {
        super();
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        Intrinsics.checkParameterIsNotNull(line, "line");
        // The raw cast lets a map whose values are a subtype of List be stored as Map<Long,
        // List<JSegment.Item>>.
        this.byKey = (Map)key;
        this.byValue = value;
        this.byLine = line;
    }

    public final Map<Long, List<JSegment.Item>> getByKey() {
        return this.byKey;
    }

    public final Map<Long, JSegment.Item> getByLine() {
        return this.byLine;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof Segment) && Intrinsics.areEqual(this.byKey, ((Segment) other).byKey) && Intrinsics.areEqual(this.byValue, ((Segment) other).byValue)) {
                if (Intrinsics.areEqual(this.byLine, ((Segment) other).byLine)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Map keyMap = this.byKey;
        // Chains the three map hashes with 31, so hash = K*961 + V*31 + L, wrapping on int
        // overflow.
        int result = (keyMap != null ? keyMap.hashCode() : 0) * 31;
        Map itemMap = this.byValue;
        result = (result + (itemMap != null ? itemMap.hashCode() : 0)) * 31;
        itemMap = this.byLine;
        return result + (itemMap != null ? itemMap.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DSegment(key=" + this.byKey + ", value=" + this.byValue + ", line=" + this.byLine + ")";
    }

    public static final class SegmentBuilder {
        private SegmentBuilder(){
        }

        // Logs a duplicate key, then overwrites the entry anyway.
        private final <K, V> void putUnique(Map<K, V> map, K key, V value) {
            if (map.containsKey(key)) {
                FileLogger logger = FileLogger.instance;
                StringBuilder sb = new StringBuilder();
                sb.append("Duplicate key <");
                sb.append(key);
                sb.append(", ");
                sb.append(value);
                sb.append('>');
                logger.logError("DSegment", sb.toString());
            }

            map.put(key, value);
        }

        public final Segment build(JSegment src) {
            Intrinsics.checkParameterIsNotNull(src, "src");
            Map<Long, List<JSegment.Item>> byKey = new LinkedHashMap<>();
            Map<Long, JSegment.Item> byValue = new LinkedHashMap<>();
            Map<Long, JSegment.Item> byLine = new LinkedHashMap<>();
            Iterator iterator = src.getItems().iterator();

            while(iterator.hasNext()) {
                JSegment.Item item = (JSegment.Item)iterator.next();
                // The first item with a key id starts a one-element mutable list, and later items
                // with the same id are appended to it. Key ids 5, 5, 7 on items a, b, c give
                // {5=[a, b], 7=[c]}.
                if (byKey.containsKey(item.getKeyId())) {
                    List<JSegment.Item> items = byKey.get(item.getKeyId());
                    if (items != null) {
                        items.add(item);
                    }
                } else {
                    byKey.put(item.getKeyId(), CollectionsKt.mutableListOf(new JSegment.Item[]{item}));
                }

                // Goes through the shared builder instance. Two items a and b that both have value
                // id 1 log a Duplicate key entry for b, and b is what stays mapped to 1.
                Segment.builder.putUnique(byValue, item.getValueId(), item);
                Number lineNumber = item.getValueNumber();
                // An item without a value number is left out of byLine but still appears in byKey
                // and byValue.
                if (lineNumber != null) {
                    Segment.builder.putUnique(byLine, lineNumber.longValue(), item);
                }
            }

            return new Segment(byKey, byValue, byLine);
        }
    }
}
