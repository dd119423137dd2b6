/*
 * Persists a line selection, keeps the push segments in step with it, and hands the stored line
 * back to the calling screen. load wraps the fragment's line and optional key in a LineParam and
 * starts the task. run maps each segment id of the line through SegmentCache to value ids grouped
 * by segment key, writes each group to PopinfoSegments, and saves the line in LocalLineStore.
 * onFinished then puts a non-null result into a LineViewModel, so currentLine can read it back
 * later without running the task again.
 */
package jp.co.norladex.trainserviceinfo.status;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jp.co.norladex.trainserviceinfo.helper.LineFilter;
import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.json3.JSegment;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache;
import jp.co.norladex.trainserviceinfo.localstore.LocalLineStore;
import jp.co.norladex.trainserviceinfo.extension.ViewModelKt;

public final class LineLoader extends BackendTask<LineLoader.LineParam, JLine> {
    /**
     * Single shared loader; the constructor is private, so every caller goes through this object.
     */
    public static final LineLoader instance = new LineLoader();

    /**
     * Holds the last successful result for a view-model owner; onFinished is its only writer and
     * currentLine reads it.
     */
    final static public class LineViewModel extends ViewModel {
        private JLine line;

        public final JLine getLine() {
            return line;
        }

        public final void setLine(JLine line) {
            this.line = line;
        }

    }

    private LineLoader() {
    }

    @Override
    protected Object run(LineParam param, kotlin.coroutines.Continuation<? super JLine> continuation) {
        // A null param, or a param without a line, skips saving and falls back to the stored lines
        // at the end.
        JLine input = param != null ? param.getLine() : null;
        if (input != null) {
            // Only the keys in this map are written to PopinfoSegments later, so segments under
            // any other key are ignored.
            final Map<Long, Set<Long>> valuesByKey = loadSegmentMap(param.getKey());

            // Collect the value ids of the line's segments under their segment keys.
            Iterator<Long> iterator = input.getLine().iterator();
            while (iterator.hasNext()) {
                long segmentId = iterator.next().longValue();
                JSegment.Item segment = SegmentCache.INSTANCE.getItem(segmentId);
                // Ids the cache does not know, and items whose key is not in the map, are skipped
                // rather than added.
                if (segment != null) {
                    Set<Long> values = valuesByKey.get(segment.getKeyId());
                    if (values != null) {
                        values.add(segment.getValueId());
                    }
                }
            }

            // Keys that collected nothing are still written, as an empty set; for example, key 5
            // with no matching segments is set to an empty selection.
            for (final Map.Entry<Long, Set<Long>> entry : valuesByKey.entrySet()) {
                PopinfoSegments.INSTANCE.setSegments(entry.getKey().longValue(), entry.getValue());
            }
            // If saving yields null, execution falls through and the filtered stored lines are
            // returned instead, so the caller still gets a result.
            JLine stored = LocalLineStore.INSTANCE.save(input, true);
            if (stored != null)
                return stored;
        }

        return LineFilter.INSTANCE.filterValidLines(LocalLineStore.INSTANCE.getValue());
    }

    /**
     * With a key, only that key is tracked, so key 5 gives {5=[]}; with null, every key from
     * JSegment gets its own empty, insertion-ordered set.
     */
    final private Map<Long, Set<Long>> loadSegmentMap(Long key) {
        if (key != null) {
            return MapsKt.mapOf(kotlin.TuplesKt.to(key, new LinkedHashSet<Long>()));
        }
        Iterable<Long> keys = JSegment.Companion.getKeys();
        // Capacity is sized from the key count, using 10 when keys is not a Collection, and never
        // drops below 16.
        final Map<Long, Set<Long>> valuesByKey = new LinkedHashMap<>(kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10)), 16));
        for (final Long keyId : keys) {
            valuesByKey.put(keyId, new LinkedHashSet<Long>());
        }
        return valuesByKey;
    }

    public final boolean load(androidx.fragment.app.Fragment owner, JLine line, Long key, Function2<? super JLine, ? super Throwable, Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");

        // requireActivity throws if the fragment is not attached, so load must be called while it
        // is attached.
        return launch(owner, owner.requireActivity(), new LineParam(line, key), callback);
    }

    /**
     * Input for one run: the line to save, or null to only read, plus an optional segment key that
     * limits which segment group is rewritten.
     */
    final static public class LineParam {
        private final JLine line;
        private final Long key;

        public LineParam(JLine line, Long key) {
            this.line = line;
            this.key = key;
        }

        public final Long getKey() {
            return key;
        }

        public final JLine getLine() {
            return line;
        }

        /**
         * Two params are equal when both line and key are equal, with null matching null.
         */
        @Override
        public boolean equals(final Object obj) {
            if (this != obj) {
                if (obj instanceof LineParam) {
                    final LineParam other = (LineParam) obj;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.line, other.line)
                            && kotlin.jvm.internal.Intrinsics.areEqual(this.key, other.key)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null fields hash as 0; a null line with key 5L gives 31 * 0 + 5 = 5.
            int result = this.line != null ? this.line.hashCode() : 0;
            result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Param(set=" + this.line + ", key=" + this.key + ')';
        }
    }

    @Override
    protected void onFinished(androidx.lifecycle.ViewModelStoreOwner owner, LineParam param, JLine result, Throwable error) {
        // Errors and null results leave the view model's previous line in place.
        if (result != null && owner != null) {
            LineViewModel vm = (LineViewModel) ViewModelKt.obtainViewModel(owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LineViewModel.class));
            if (vm != null) {
                vm.setLine(result);
            }
        }
        // The base handling runs only after the view model already holds the new line.
        super.onFinished(owner, param, result, error);
    }

    /**
     * Returns what onFinished last stored in the view model obtained for owner.requireActivity(), or null if
     * nothing was stored yet.
     */
    public final JLine currentLine(androidx.fragment.app.Fragment owner) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(owner, "owner");
        androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "owner.requireActivity()");
        LineViewModel vm = (LineViewModel) ViewModelKt.obtainViewModel(activity, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LineViewModel.class));
        return vm.getLine();
    }
}
