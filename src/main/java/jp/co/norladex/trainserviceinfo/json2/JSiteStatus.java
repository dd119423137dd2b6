/*
 * Holds a JSON object whose "list" array pairs numeric area ids with URL strings. The @Json
 * annotations bind constructor parameters to the keys "list", "area_id" and "url", and @JsonClass
 * asks Moshi for generated adapters for both classes. Fields are final, but the list reference is
 * kept as passed, so later changes made to that list show through. Constructors and copy reject a
 * null list or url, and equals and hashCode work on content.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JSiteStatus {
    private final List<Item> list;

    public JSiteStatus(@Json(name = "list") List<Item> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The caller's list is stored directly, not copied.
        this.list = list;
    }

    public final List<Item> getList() {
        return this.list;
    }

    /**
     * Every field is required, so copy is the same as calling the constructor.
     */
    public final JSiteStatus copy(@Json(name = "list") List<Item> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new JSiteStatus(list);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Relies on List.equals, so item order matters: lists holding the same items in a
        // different order are not equal.
        if (!(this == obj) && (!(obj instanceof JSiteStatus) || !Intrinsics.areEqual(this.list, ((JSiteStatus) obj).list))) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<Item> list = this.list;
        if (list != null) {
            // The list's content hash keeps hashCode in step with equals.
            return list.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "JSiteStatus(list=" + this.list + ")";
    }

    @JsonClass(generateAdapter = true)
    public static final class Item {

        private final long areaId;

        private final String url;

        /**
         * areaId is primitive, so only url needs a null check.
         */
        public Item(@Json(name = "area_id") long areaId, @Json(name = "url") String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            this.areaId = areaId;
            this.url = url;
        }

        public final long getAreaId() {
            return this.areaId;
        }

        public final String getUrl() {
            return this.url;
        }

        public final Item copy(@Json(name = "area_id") long areaId, @Json(name = "url") String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            return new Item(areaId, url);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            // Both areaId and url must match; url uses null-safe equality.
            if (!(this == obj) && (!(obj instanceof Item) || this.areaId != ((Item) obj).areaId || !Intrinsics.areEqual(this.url, ((Item) obj).url))) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            long areaId = this.areaId;
            // Folds the 64-bit id to an int and multiplies by 31, so areaId 7 gives 217, to which
            // url's hash is added.
            int result = ((int) (areaId ^ (areaId >>> 32))) * 31;
            String url = this.url;
            return result + (url != null ? url.hashCode() : 0);
        }

        @Override // java.lang.Object
        public String toString() {
            // The text labels areaId as "area", not "area_id" as in the JSON key.
            return "Item(area=" + this.areaId + ", url=" + this.url + ")";
        }
    }
}
