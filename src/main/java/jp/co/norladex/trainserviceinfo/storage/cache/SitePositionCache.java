/*
 * Holds the service position list parsed from site_position.json and a map from line id to URL for
 * getUrl. onValueChanged rebuilds the map after each successful load, save or delete. The static
 * block builds it once from the value the constructor read. delete leaves the map null, so every
 * lookup then returns null.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json2.JSitePosition;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of service position list.
 * The value is stored into the internal app files directory.
 */
public final class SitePositionCache extends PersistentCache<JSitePosition> {

    public static final SitePositionCache instance = new SitePositionCache();
    public static final SitePositionCache INSTANCE = instance;

    private static final AtomicReference<Map<Long, String>> urlsById = new AtomicReference<>();

    private SitePositionCache() {
        super("site_position.json", Reflection.getOrCreateKotlinClass(JSitePosition.class));
    }

    public final String getUrl(long id) {
        Map<Long, String> map = urlsById.get();
        return map != null ? map.get(Long.valueOf(id)) : null;
    }

    @Override
    protected void onValueChanged(JSitePosition jSitePosition) {
        Iterable iterable;
        Map map;
        if (jSitePosition != null && (iterable = jSitePosition.getList()) != null) {
            // A 5-item list still gets capacity 16, the floor; a list that is not a collection is
            // sized as if it held 10.
            int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16);
            map = new LinkedHashMap<>(capacity);
            for (JSitePosition.Item item : (Iterable<JSitePosition.Item>) iterable) {
                // Only the URL is kept, and a repeated line id keeps the last URL.
                map.put(item.getLineId(), item.getUrl());
            }
        } else {
            map = null;
        }
        urlsById.set(map);
    }

    static {
        // Builds the index from the file read in the constructor; it must stay after the urlsById
        // declaration.
        instance.onValueChanged(instance.getValue());
    }
}
