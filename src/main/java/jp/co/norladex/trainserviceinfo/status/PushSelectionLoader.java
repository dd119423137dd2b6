/*
 * Saves or reads two single-choice push settings, a flag and a level, each held in JPush as a
 * position in the cached segment list for its key. Saving turns each position into that item's
 * value id and stores it in PopinfoSegments. Reading finds the stored value id's position in the
 * cached list again. Both directions use the same cached order, so a position means the same item
 * only while that order stays the same.
 */
package jp.co.norladex.trainserviceinfo.status;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JPush;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.model2.Segment;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;

public final class PushSelectionLoader extends BackendTask<JPush, JPush> {
    public static final PushSelectionLoader instance = new PushSelectionLoader();

    private PushSelectionLoader() {
    }

    @Override
    protected Object run(JPush result, kotlin.coroutines.Continuation<? super JPush> continuation) {
        if (result != null) {
            final SegmentCache cache = SegmentCache.INSTANCE;
            final PopinfoSegments pop = PopinfoSegments.INSTANCE;

            {
                // The cached list for the flag key; its order defines what each flag position
                // means.
                final List<JSegment.Item> cached = cache.getSegments(JSegment.Companion.getPushFlag());
                final JSegment.Item item = findItem(cached, result.getFlag());
                // An unknown or missing position stores null for the key.
                pop.setSegment(JSegment.Companion.getPushFlag(), item != null ? kotlin.coroutines.jvm.internal.Boxing.boxLong(item.getValueId()) : null);
            }
            {
                final List<JSegment.Item> cached = cache.getSegments(JSegment.Companion.getPushLevel());
                final JSegment.Item item = findItem(cached, result.getLevel());
                pop.setSegment(JSegment.Companion.getPushLevel(), item != null ? kotlin.coroutines.jvm.internal.Boxing.boxLong(item.getValueId()) : null);
            }
        }
        else {
            // Stored values are read with false and grouped by key, and each key's list is matched
            // against the cache separately.
            final Segment segment = Segment.builder.build(PopinfoSegments.INSTANCE.loadSegments(false));
            final SegmentCache cache = SegmentCache.INSTANCE;
            {
                final List<JSegment.Item> cached = cache.getSegments(JSegment.Companion.getPushFlag());
                final List<JSegment.Item> stored = segment.getByKey().get(kotlin.coroutines.jvm.internal.Boxing.boxLong(JSegment.Companion.getPushFlag()));
                // Null when nothing is stored or when the stored value is no longer in the cache.
                final Integer flag = findIndex(cached, stored);
                result = new JPush(flag, findIndex(cache.getSegments(JSegment.Companion.getPushLevel()),
                        segment.getByKey().get(kotlin.coroutines.jvm.internal.Boxing.boxLong(JSegment.Companion.getPushLevel()))));
            }
        }

        return result;
    }

    /**
     * Returns the item at index, or null for a null list, a null index, or an index out of range
     * such as -1 or the list size.
     */
    private JSegment.Item findItem(List<JSegment.Item> items, Integer index) {
        if (items != null && index != null) {
            return CollectionsKt.getOrNull(items, index);
        }
        return null;
    }

    /** Position in items of the item whose value id matches the first of storedItems. */
    private Integer findIndex(List<JSegment.Item> items, List<JSegment.Item> storedItems) {
        JSegment.Item item = null;
        if (storedItems != null) {
            // Only the first stored item is matched; any further ones are ignored.
            item = CollectionsKt.firstOrNull(storedItems);
        }
        if (item == null)
            return null;

        if (items != null) {
            Iterator<JSegment.Item> iterator = items.iterator();
            Integer index = null;
            int i = 0;

            while (true) {
                if (iterator.hasNext()) {
                    JSegment.Item element = iterator.next();
                    long id = element.getValueId();

                    // Cached value ids 10, 20, 30 and a stored id of 20 give position 1; a stored
                    // id of 40 gives null.
                    if (id == item.getValueId()) {
                        index = Integer.valueOf(i);
                        break;
                    }

                    i++;
                } else
                    break;
            }

            if (index != null && index >= 0) return index;
        }

        return null;
    }

    public final boolean load(androidx.fragment.app.Fragment owner, JPush push, Function2<? super JPush, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // requireActivity throws if the fragment is not attached.
        return launch(owner, owner.requireActivity(), push, callback);
    }
}
