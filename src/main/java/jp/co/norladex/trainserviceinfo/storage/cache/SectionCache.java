/*
 * Holds the section list parsed from mst_section.json and an id-to-item map for getItem, rebuilt
 * by onValueChanged after each successful load, save or delete. The constructor reads the value
 * without calling the hook, so the static block builds the first map, and it has to run after
 * itemMap is set up.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json2.JMstSection;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of section list.
 * The value is stored into the internal app files directory.
 */
public final class SectionCache extends PersistentCache<JMstSection> {

    public static final SectionCache instance = new SectionCache();

    private static final AtomicReference<Map<Long, JMstSection.Item>> itemMap = new AtomicReference<>();

    private SectionCache() {
        super("mst_section.json", Reflection.getOrCreateKotlinClass(JMstSection.class));
    }

    public final JMstSection.Item getItem(long id) {
        Map<Long, JMstSection.Item> map = itemMap.get();
        return map != null ? map.get(Long.valueOf(id)) : null;
    }

    @Override
    protected void onValueChanged(JMstSection jMstSection) {
        Iterable iterable;
        Map map;
        if (jMstSection != null && (iterable = jMstSection.getList()) != null) {
            int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
            map = new LinkedHashMap<>(capacity);
            for (JMstSection.Item item : (Iterable<JMstSection.Item>) iterable) {
                // A repeated id keeps the last item seen.
                map.put(item.getId(), item);
            }
        } else {
            map = null;
        }
        // Null after delete, which getItem treats the same as an unknown id.
        itemMap.set(map);
    }

    static {
        instance.onValueChanged(instance.getValue());
    }
}
