/*
 * Holds the line list parsed from mst_line.json and two indexes over it: one by item id, and one
 * by the triple of area, section and display name. onValueChanged rebuilds both after each
 * successful load, save or delete, and the static block builds them once from the value the
 * constructor read. A null value or null list yields empty maps rather than null, so lookups still
 * return null.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json2.JMstLine;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of line list.
 * The value is stored into the internal app files directory.
 */
public final class LineCache extends PersistentCache<JMstLine> {

    public static final LineCache instance = new LineCache();

    private static final AtomicReference<Map<Long, JMstLine.Item>> itemsById = new AtomicReference<>();
    private static final AtomicReference<Map<kotlin.Triple<Long, Long, String>, JMstLine.Item>> itemsByKey = new AtomicReference<>();

    private LineCache() {
        super("mst_line.json", Reflection.getOrCreateKotlinClass(JMstLine.class));
    }

    public final JMstLine.Item getItem(long id) {
        Map<Long, JMstLine.Item> map = itemsById.get();
        return map != null ? map.get(Long.valueOf(id)) : null;
    }

    /**
     * Triple compares its three parts by equals, so area 3, section 1 and name "A" match only an
     * item with exactly those values; a null name is rejected before any lookup.
     */
    public final JMstLine.Item getItemByKey(long area, long section, String displayName) {
        Intrinsics.checkParameterIsNotNull(displayName, "displayName");
        Map<kotlin.Triple<Long, Long, String>, JMstLine.Item> map = itemsByKey.get();
        return map != null ? map.get(new kotlin.Triple<>(Long.valueOf(area), Long.valueOf(section), displayName)) : null;
    }

    @Override
    protected void onValueChanged(JMstLine jMstLine) {
        Map<Long, JMstLine.Item> byId = new LinkedHashMap<>();
        Map byKey = new LinkedHashMap<>();
        if (jMstLine != null) {
            Iterable list = jMstLine.getList();
            if (list != null) {
                for (JMstLine.Item item : (Iterable<JMstLine.Item>) list) {
                    // When two items share an id or a key triple, the later item wins in that map.
                    byId.put(item.getId(), item);
                    byKey.put(new kotlin.Triple<>(item.getArea(), item.getSection(), item.getDisplayName()), item);
                }
            }
        }
        itemsById.set(byId);
        itemsByKey.set(byKey);
    }

    static {
        instance.onValueChanged(instance.getValue());
    }
}
