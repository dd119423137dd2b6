/*
 * Holds the area list parsed from mst_area.json and a map from item id to item for getItem.
 * PersistentCache calls onValueChanged after each successful load, save or delete. The constructor
 * sets the value without that call, so the static block builds the first map. It must follow the
 * itemMap declaration, or itemMap would still be null when the block runs.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json2.JMstArea;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of area list.
 * The value is stored into the internal app files directory.
 */
public final class AreaCache extends PersistentCache<JMstArea> {

    public static final AreaCache instance = new AreaCache();

    private static final AtomicReference<Map<Long, JMstArea.Item>> itemMap = new AtomicReference<>();

    private AreaCache() {
        super("mst_area.json", Reflection.getOrCreateKotlinClass(JMstArea.class));
    }

    public final JMstArea.Item getItem(long id) {
        Map<Long, JMstArea.Item> map = itemMap.get();
        return map != null ? map.get(Long.valueOf(id)) : null;
    }

    @Override
    protected void onValueChanged(JMstArea jMstArea) {
        Iterable iterable;
        Map map;
        if (jMstArea != null && (iterable = jMstArea.getList()) != null) {
            // Size comes from the list when it is a collection, else it is taken as 10; the table
            // is sized to hold that many under the load factor and never below 16, so a 5-item
            // list gets 16.
            int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
            map = new LinkedHashMap<>(capacity);
            for (JMstArea.Item item : (Iterable<JMstArea.Item>) iterable) {
                map.put(item.getId(), item);
            }
        } else {
            map = null;
        }
        itemMap.set(map);
    }

    static {
        instance.onValueChanged(instance.getValue());
    }
}
