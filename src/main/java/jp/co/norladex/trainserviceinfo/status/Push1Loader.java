/*
 * Saves or reads the chosen push days as PopinfoSegments values under the push-days key. Given a
 * JPush1, run turns its day names into value ids using the cached segment items, stores them and
 * returns the same object. Given null, run rebuilds a JPush1 from the stored segments. load starts
 * the task for a fragment with the given value.
 */
package jp.co.norladex.trainserviceinfo.status;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.json1.JPush1;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.model2.Segment;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;

public final class Push1Loader extends BackendTask<JPush1, JPush1> {
    public static final Push1Loader INSTANCE = new Push1Loader();

    private Push1Loader() {
    }

    @Override
    protected Object run(JPush1 result, kotlin.coroutines.Continuation<? super JPush1> continuation) {
        if (result != null) {
            Iterable<JSegment.Item> items = SegmentCache.INSTANCE.getSegments
                    (JSegment.Companion.getPushDays());
            // If the cache has no items for the push-days key, the run fails with a
            // NullPointerException.
            if (items == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            Collection<Long> valueIds = new ArrayList<>();
            for (JSegment.Item item : items) {
                Long valueId;
                // Only cached items whose name is among the selected days contribute; if days {A,
                // B} are chosen but only A is cached, just A's value id is stored.
                if (result.getDay().contains(item.getValueName())) {
                    valueId = kotlin.coroutines.jvm.internal.Boxing.boxLong(item.getValueId());
                } else {
                    valueId = null;
                }
                if (valueId != null) {
                    valueIds.add(valueId);
                }
            }
            // The whole push-days selection is replaced by these ids, which may be an empty list.
            PopinfoSegments.INSTANCE.setSegments(JSegment.Companion.getPushDays(), valueIds);
        } else {
            // Stored segments are read with false and grouped by key through Segment.
            final Segment segment = Segment.builder.build(PopinfoSegments.INSTANCE.loadSegments(false));
            List<JSegment.Item> items = segment.getByKey().get(kotlin.coroutines.jvm.internal.Boxing.boxLong(JSegment.Companion.getPushDays()));

            Collection<String> names;
            if (items != null) {
                names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                for (final JSegment.Item item : items) {
                    names.add(item.getValueName());
                }
            } else {
                names = null;
            }
            Set<String> set;
            // Converting to a set drops repeated names, and having no stored items gives an empty
            // set rather than null.
            if (names != null) set = CollectionsKt.toSet(names);
            else set = SetsKt.emptySet();
            result = new JPush1(set);
        }

        // When saving, the caller's own object is returned unchanged.
        return result;
    }

    public final boolean load(androidx.fragment.app.Fragment owner, JPush1 push, Function2<? super JPush1, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        return launch(owner, owner.requireActivity(), push, callback);
    }
}
