/*
 * Immutable value holding a status update time and a list of per-area status entries, bound to the
 * JSON keys time and areas, with areaId and info for each area. Equality, hashing and the text
 * form are defined field by field, so two instances read from identical JSON compare equal. Area
 * is the list's element type and pairs a numeric area ID with an integer status code.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

/**
 * ステータス情報と遅延情報
 */
@JsonClass(generateAdapter = true)
public final class JStatus2 {
    private final String time;
    /**
     * Stored as the reference passed in, with no copy or null check, so equals and hashCode follow
     * any later change the caller makes to that list.
     */
    private final List<Area> areas;

    /**
     * @param time 情報更新日時
     * @param areas 区間ごとの運行ステータス情報
     */
    public JStatus2(@Json(name = "time") String time, @Json(name = "areas") List<Area> areas) {
        this.time = time;
        this.areas = areas;
    }

    public final List<Area> getAreas() {
        return areas;
    }

    public final String getTime() {
        return time;
    }

    /**
     * Builds a fresh instance from the two arguments alone and carries nothing over from this
     * instance, so a caller changing one field must pass the other back in.
     */
    public final JStatus2 copy(@Json(name = "time") String time, @Json(name = "areas") List<Area> areas) {
        return new JStatus2(time, areas);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JStatus2)) {
            return false;
        }
        JStatus2 other = (JStatus2) o;
        return Objects.equals(time, other.time) && Objects.equals(areas, other.areas);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so an instance with both fields null hashes to 0.
        return Objects.hashCode(time) * 31 + Objects.hashCode(areas);
    }

    @Override
    public String toString() {
        return "JStatus2(time=" + time + ", areas=" + areas + ")";
    }

    /**
     * 路線区間ごとの運行ステータス情報
     */
    @JsonClass(generateAdapter = true)
    public static final class Area {
        private final long id;
        private final int info;

        /**
         * @param id 区間ID
         * @param info 運行ステータス
         */
        public Area(@Json(name = "areaId") long id, @Json(name = "info") int info) {
            this.id = id;
            this.info = info;
        }

        public final long getId() {
            return id;
        }

        public final int getInfo() {
            return info;
        }

        public final Area copy(@Json(name = "areaId") long id, @Json(name = "info") int info) {
            return new Area(id, info);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Area)) {
                return false;
            }
            Area other = (Area) o;
            return id == other.id && info == other.info;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds the high and low 32 bits of id together; for id 5 and info 2 the
            // result is 5 * 31 + 2 = 157.
            return Long.hashCode(id) * 31 + info;
        }

        @Override
        public String toString() {
            return "Area(id=" + id + ", info=" + info + ")";
        }
    }
}
