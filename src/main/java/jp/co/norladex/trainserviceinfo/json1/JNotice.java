/*
 * Immutable model of a notice list. JNotice wraps a non-null list of Info entries stored under the
 * JSON key "informations", and each Info carries four required strings from the keys
 * "informationId", "date", "headline" and "contents". JNoticeJsonAdapter converts the outer object
 * and asks Moshi for a List<Info> adapter, while JNotice_InfoJsonAdapter reads and writes single
 * Info objects. Both classes compare by value, and their copy methods build new instances under
 * the same null checks as the constructors.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class JNotice {
    private final List<Info> list;

    /**
     * A null list throws at construction; an empty list is accepted.
     */
    public JNotice(@Json(name = "informations") List<Info> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.list = list;
    }

    public final List<Info> getList() {
        return this.list;
    }

    public final JNotice copy(@Json(name = "informations") List<Info> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        return new JNotice(list);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof JNotice && Intrinsics.areEqual(this.list, ((JNotice)o).list);
    }

    @Override
    public int hashCode() {
        return this.list != null ? this.list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JNotice(list=" + this.list + ')';
    }

    @JsonClass(generateAdapter = true)
    public static final class Info {
        /**
         * The field is named informationId, but the constructor parameter and toString call it id.
         */
        private final String informationId;
        private final String date;
        private final String headline;
        private final String contents;

        public Info(@Json(name = "informationId") String id, @Json(name = "date") String date, @Json(name = "headline") String headline, @Json(name = "contents") String contents) {
            // The four strings are checked in parameter order, so when several are null the error
            // names the earliest of them.
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(headline, "headline");
            Intrinsics.checkParameterIsNotNull(contents, "contents");
            this.informationId = id;
            this.date = date;
            this.headline = headline;
            this.contents = contents;
        }

        public final String getInformationId() {
            return this.informationId;
        }

        public final String getDate() {
            return this.date;
        }

        public final String getHeadline() {
            return this.headline;
        }

        public final String getContents() {
            return this.contents;
        }

        public final Info copy(@Json(name = "informationId") String id, @Json(name = "date") String date, @Json(name = "headline") String headline, @Json(name = "contents") String contents) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(headline, "headline");
            Intrinsics.checkParameterIsNotNull(contents, "contents");
            return new Info(id, date, headline, contents);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Info) {
                    Info info = (Info)o;
                    // Two Info values are equal only when all four strings match; reference
                    // identity returns true before any field is compared.
                    if (Intrinsics.areEqual(this.informationId, info.informationId) && Intrinsics.areEqual(this.date, info.date) && Intrinsics.areEqual(this.headline, info.headline) && Intrinsics.areEqual(this.contents, info.contents)) {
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
            String value = this.informationId;
            // A base-31 fold: ((h(id)*31 + h(date))*31 + h(headline))*31 + h(contents), with int
            // overflow wrapping silently. For the strings "a", "b", "c", "d" (hash codes 97 to
            // 100): 97*31+98 = 3105, 3105*31+99 = 96354, 96354*31+100 = 2987074.
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = this.date;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.headline;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.contents;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Info(id=" + this.informationId + ", date=" + this.date + ", headline=" + this.headline + ", contents=" + this.contents + ')';
        }
    }
}
