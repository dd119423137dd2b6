/*
 * Holds a tree of status data in final fields. A JStatus1 has a time string and a list of Area;
 * each Area has an id and a list of Section; each Section has an id, an integer info and a list of
 * Line; each Line has eleven nullable fields. The JSON name of every field comes from the @Json
 * annotation on its constructor parameter, and the adapters in this package match those names
 * ("ctime", "areaId", "sectionId", "lineId", "line" and the rest). Each class keeps the lists it
 * is given by reference and defines value equality, a hash built by repeated multiplication by 31,
 * and a copy method that builds a new instance from its arguments alone.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class JStatus1 {
    /**
     * Read from the JSON name "ctime". JStatus1JsonAdapter rejects input where it is missing or
     * null, but the constructor itself accepts null.
     */
    private final String time;
    /**
     * Stored as the same list object that was passed in, and getAreas returns that same object, so
     * later changes to the list show in this object and in its equals and hashCode.
     */
    private final List<Area> areas;

    public JStatus1(@Json(name = "ctime") String time, @Json(name = "areas") List<Area> areas) {
        this.time = time;
        this.areas = areas;
    }

    /**
     * One area: an id from "areaId" and its sections from "sections", both required by
     * JStatus1_AreaJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    public static final class Area {
        private final long id;
        private final List<Section> sections;

        public Area(@Json(name = "areaId") long id, @Json(name = "sections") List<Section> sections) {
            this.id = id;
            this.sections = sections;
        }

        public final long getId() {
            return id;
        }

        public final List<Section> getSections() {
            return sections;
        }

        /**
         * Ignores this instance's fields, so both values must be passed; to change only the id, a
         * caller passes getSections() back in.
         */
        public final Area copy(@Json(name = "areaId") long id, @Json(name = "sections") List<Section> sections) {
            return new Area(id, sections);
        }

        public String toString() {
            return "Area(id=" + id + ", sections=" + sections + ")";
        }

        public int hashCode() {
            // Folds the 64-bit id to 32 bits the same way Long.hashCode does, then adds the list
            // hash; with id 5 and null sections the result is 5 * 31 = 155.
            int result = ((int) (id ^ (id >>> 32))) * 31;
            return result + (sections != null ? sections.hashCode() : 0);
        }

        public boolean equals(Object other) {
            // The same reference is equal at once; otherwise the other object must be an Area with
            // the same id and equal sections, and two null lists count as equal.
            if (this != other) {
                if (other instanceof Area) {
                    Area area = (Area) other;
                    if (id == area.id && Objects.equals(sections, area.sections)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * One section: an id from "sectionId", an int from "info" and its lines, all three required by
     * JStatus1_SectionJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    public static final class Section {
        private final long id;
        private final int info;
        private final List<Line> lines;

        public Section(@Json(name = "sectionId") long id, @Json(name = "info") int info, @Json(name = "lines") List<Line> lines) {
            this.id = id;
            this.info = info;
            this.lines = lines;
        }

        public final long getId() {
            return id;
        }

        public final int getInfo() {
            return info;
        }

        public final List<Line> getLines() {
            return lines;
        }

        public final Section copy(@Json(name = "sectionId") long id, @Json(name = "info") int info, @Json(name = "lines") List<Line> lines) {
            return new Section(id, info, lines);
        }

        public String toString() {
            return "Section(id=" + id + ", info=" + info + ", lines=" + lines + ")";
        }

        public int hashCode() {
            // Example: id 1, info 2 and null lines give ((1 * 31) + 2) * 31 = 1023, and the lines
            // hash is then added to that.
            int result = ((((int) (id ^ (id >>> 32))) * 31) + info) * 31;
            return result + (lines != null ? lines.hashCode() : 0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Section) {
                    Section section = (Section) other;
                    if (id == section.id && info == section.info && Objects.equals(lines, section.lines)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * One line entry. Every field is a boxed or reference type and may be null, because
     * JStatus1_LineJsonAdapter treats each JSON name as optional.
     */
    @JsonClass(generateAdapter = true)
    public static final class Line {
        private final Long id;
        private final String name;

        private final String time;
        private final String from;
        private final String to;

        private final String status;
        private final Integer statusMark;
        private final String cause;
        private final String cLine;
        private final String restartTime;
        private final Integer furikae;

        public final String getTime() {
            return time;
        }

        /**
         * The id comes from "lineId" and the name from "line". JStatus1_LineJsonAdapter and copy
         * both pass values in this parameter order.
         */
        public Line(@Json(name = "lineId") Long id,
                    @Json(name = "line") String name,
                    @Json(name = "time") String time,
                    @Json(name = "from") String from,
                    @Json(name = "to") String to,
                    @Json(name = "status") String status,
                    @Json(name = "statusMark") Integer statusMark,
                    @Json(name = "cause") String cause,
                    @Json(name = "cLine") String cLine,
                    @Json(name = "restartTime") String restartTime,
                    @Json(name = "furikae") Integer furikae
        ) {


            this.id = id;
            this.name = name;
            this.time = time;
            this.from = from;
            this.to = to;
            this.status = status;
            this.statusMark = statusMark;
            this.cause = cause;
            this.cLine = cLine;
            this.restartTime = restartTime;
            this.furikae = furikae;
        }

        public final Long getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getFrom() {
            return from;
        }

        public final String getCause() {
            return cause;
        }

        public final String getCLine() {
            return cLine;
        }

        public final Integer getStatusMark() {
            return statusMark;
        }

        public final String getStatus() {
            return status;
        }

        public final Integer getFurikae() {
            return furikae;
        }

        public final String getRestartTime() {
            return restartTime;
        }

        public final String getTo() {
            return to;
        }

        /**
         * Like the constructor, copy needs all eleven values, and none falls back to this
         * instance's fields.
         */
        public final Line copy(@Json(name = "lineId") Long id,
                               @Json(name = "line") String name,
                               @Json(name = "time") String time,
                               @Json(name = "from") String from,
                               @Json(name = "to") String to,
                               @Json(name = "status") String status,
                               @Json(name = "statusMark") Integer statusMark,
                               @Json(name = "cause") String cause,
                               @Json(name = "cLine") String cLine,
                               @Json(name = "restartTime") String restartTime,
                               @Json(name = "furikae") Integer furikae) {
            return new Line(id, name, time, from, to, status, statusMark, cause, cLine, restartTime, furikae);
        }

        public String toString() {
            // The labels "mark" and "restart" differ from the field and JSON names statusMark and
            // restartTime.
            return "Line(id=" + id + ", name=" + name + ", time=" + time + ", from=" + from + ", to=" + to + ", status=" + status + ", mark=" + statusMark + ", cause=" + cause + ", cLine=" + cLine + ", restart=" + restartTime + ", furikae=" + furikae + ")";
        }

        public int hashCode() {
            // Each step adds one field's hash (0 for null) and multiplies by 31, in constructor
            // order. The last field is added without a multiply, so a Line with every field null
            // hashes to 0.
            int result = (id != null ? id.hashCode() : 0) * 31;
            result = (result + (name != null ? name.hashCode() : 0)) * 31;
            result = (result + (time != null ? time.hashCode() : 0)) * 31;
            result = (result + (from != null ? from.hashCode() : 0)) * 31;
            result = (result + (to != null ? to.hashCode() : 0)) * 31;
            result = (result + (status != null ? status.hashCode() : 0)) * 31;
            result = (result + (statusMark != null ? statusMark.hashCode() : 0)) * 31;
            result = (result + (cause != null ? cause.hashCode() : 0)) * 31;
            result = (result + (cLine != null ? cLine.hashCode() : 0)) * 31;
            result = (result + (restartTime != null ? restartTime.hashCode() : 0)) * 31;
            return result + (furikae != null ? furikae.hashCode() : 0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Line) {
                    Line line = (Line) other;
                    // Objects.equals makes two nulls match, and a null never matches a non-null
                    // value.
                    if (Objects.equals(id, line.id) && Objects.equals(name, line.name) && Objects.equals(time, line.time) && Objects.equals(from, line.from) && Objects.equals(to, line.to) && Objects.equals(status, line.status) && Objects.equals(statusMark, line.statusMark) && Objects.equals(cause, line.cause) && Objects.equals(cLine, line.cLine) && Objects.equals(restartTime, line.restartTime) && Objects.equals(furikae, line.furikae)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public final List<Area> getAreas() {
        return areas;
    }

    public final String getTime() {
        return time;
    }

    public final JStatus1 copy(@Json(name = "ctime") String time, @Json(name = "areas") List<Area> areas) {
        return new JStatus1(time, areas);
    }

    public String toString() {
        return "JStatus1(time=" + time + ", areas=" + areas + ")";
    }

    /**
     * A null time contributes 0, so the hash is then just the areas hash, or 0 when both fields
     * are null.
     */
    public int hashCode() {
        int result = (time != null ? time.hashCode() : 0) * 31;
        return result + (areas != null ? areas.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof JStatus1) {
                JStatus1 status = (JStatus1) other;
                if (Objects.equals(time, status.time) && Objects.equals(areas, status.areas)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
