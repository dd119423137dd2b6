/*
 * Holds a JSON object whose "list" array pairs numeric line ids with URL strings. The @Json
 * annotations bind constructor parameters to the keys "list", "line_id" and "url", and @JsonClass
 * asks Moshi for generated adapters for the outer class and for Item. Fields are final but the
 * list is stored as passed, so a caller that changes that list changes this object too.
 * Constructors and copy reject a null list or url, and equality and hashing compare content.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JSitePosition {
    private final List<Item> list;

    public JSitePosition(@Json(name = "list") List<Item> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The reference is kept as given, with no defensive copy.
        this.list = list;
    }

    public final List<Item> getList() {
        return this.list;
    }

    /**
     * Every field must be passed; there are no defaults, so copy is the same as calling the
     * constructor.
     */
    public final JSitePosition copy(@Json(name = "list") List<Item> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new JSitePosition(list);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Delegates to List.equals, so two instances match only if their items are equal and in
        // the same order.
        if (!(this == obj) && (!(obj instanceof JSitePosition) || !Intrinsics.areEqual(this.list, ((JSitePosition) obj).list))) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses the list's own content hash, which keeps hashCode consistent with the equals above.
        List<Item> list = this.list;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "JSitePosition(list=" + this.list + ")";
    }

    @JsonClass(generateAdapter = true)
    public static final class Item {

        private final long lineId;

        private final String url;

        /**
         * lineId is a primitive and cannot be null; only url needs the null check.
         */
        public Item(@Json(name = "line_id") long lineId, @Json(name = "url") String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            this.lineId = lineId;
            this.url = url;
        }

        public final long getLineId() {
            return this.lineId;
        }

        public final String getUrl() {
            return this.url;
        }

        public final Item copy(@Json(name = "line_id") long lineId, @Json(name = "url") String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            return new Item(lineId, url);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Equal only when both lineId and url match; url is compared with null-safe equality.
            if (!(this == obj) && (!(obj instanceof Item) || this.lineId != ((Item) obj).lineId || !Intrinsics.areEqual(this.url, ((Item) obj).url))) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            long lineId = this.lineId;
            // Folds the 64-bit id into an int before adding the url hash. For example, lineId 5
            // gives 155, and lineId 4294967296 (1L << 32) folds to 1, giving 31.
            int result = ((int) (lineId ^ (lineId >>> 32))) * 31;
            String url = this.url;
            return result + (url != null ? url.hashCode() : 0);
        }

        @Override // java.lang.Object
        public String toString() {
            // The text labels lineId as "line", not "line_id" as in the JSON key.
            return "Item(line=" + this.lineId + ", url=" + this.url + ")";
        }
    }
}
