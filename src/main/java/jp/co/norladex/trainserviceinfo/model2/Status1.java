/*
 * Holds a status snapshot: a list of Status1Item entries, a time string and an optional Integer
 * info, with value-based equals, hashCode and toString. Each Status1Item carries three long ids, a
 * name, an int section info and a nullable JStatus1.Line. Both classes compare and hash every
 * field, so instances built from equal inputs are equal and hash alike.
 */
package jp.co.norladex.trainserviceinfo.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JStatus1;

public final class Status1 {
    private final List<Status1Item> list;
    private final String time;
    private final Integer info;

    /**
     * Only list and time go through Intrinsics.checkParameterIsNotNull. info may be null, and
     * hashCode counts a null as 0.
     */
    public Status1(List<Status1Item> list, String time, Integer info) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.list = list;
        this.time = time;
        this.info = info;
    }

    public final Integer getInfo() {
        return this.info;
    }

    public final List<Status1Item> getList() {
        return this.list;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Fields are compared in the order list, time, info, and the check stops at the first
            // mismatch.
            if ((other instanceof Status1) && Intrinsics.areEqual(this.list, ((Status1) other).list) && Intrinsics.areEqual(this.time, ((Status1) other).time)) {
                if (Intrinsics.areEqual(this.info, ((Status1) other).info)) {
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
        // Chains list, time and info with 31, giving L*961 + T*31 + I. A null info adds 0, so it
        // hashes the same as an info of 0.
        List items = this.list;
        int result = (items != null ? items.hashCode() : 0) * 31;
        String timeValue = this.time;
        result = (result + (timeValue != null ? timeValue.hashCode() : 0)) * 31;
        Integer infoValue = this.info;
        return result + (infoValue != null ? infoValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DStatus1(list=" + this.list + ", time=" + this.time + ", info=" + this.info + ")";
    }

    /**
     * One entry: line, area and section ids, a name, the section's int info and the line's
     * nullable status.
     */
    public static final class Status1Item {
        private final long line;
        private final long area;
        private final long section;
        private final String name;
        private final int sectionInfo;
        private final JStatus1.Line lineStatus;

        /**
         * Only name goes through Intrinsics.checkParameterIsNotNull. lineStatus may be null, and
         * the three ids and sectionInfo are primitives with no range check.
         */
        public Status1Item(long line, long area, long section, String name, int sectionInfo, JStatus1.Line lineStatus) {
            super();
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.line = line;
            this.area = area;
            this.section = section;
            this.name = name;
            this.sectionInfo = sectionInfo;
            this.lineStatus = lineStatus;
        }

        public final long getArea() {
            return this.area;
        }

        public final int getSectionInfo() {
            return this.sectionInfo;
        }

        public final JStatus1.Line getLineStatus() {
            return this.lineStatus;
        }

        public final long getLine() {
            return this.line;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Equal only when all six fields match. The primitives are compared by value and
                // name and lineStatus through Intrinsics.areEqual.
                if ((other instanceof Status1Item) && this.line == ((Status1Item) other).line && this.area == ((Status1Item) other).area && this.section == ((Status1Item) other).section && Intrinsics.areEqual(this.name, ((Status1Item) other).name) && this.sectionInfo == ((Status1Item) other).sectionInfo && Intrinsics.areEqual(this.lineStatus, ((Status1Item) other).lineStatus)) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        }

        public final long getSection() {
            return this.section;
        }

        @Override
        public int hashCode() {
            long value = this.line;
            int result = (int)(value ^ value >>> 32);
            value = this.area;
            result = result * 31 + (int)(value ^ value >>> 32);
            value = this.section;
            result = result * 31 + (int)(value ^ value >>> 32);
            String nameValue = this.name;
            // name (0 if null) and sectionInfo are chained in, then the total is multiplied by 31 once
            // more before lineStatus is added.
            result = ((result * 31 + (nameValue != null ? nameValue.hashCode() : 0)) * 31 + this.sectionInfo) * 31;
            JStatus1.Line lineStatus = this.lineStatus;
            // A null lineStatus adds 0, so it hashes the same as any lineStatus whose hash is 0.
            return result + (lineStatus != null ? lineStatus.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The labels differ from the field names: sectionInfo prints as info1 and lineStatus
            // as info2.
            return "Item(line=" + this.line + ", area=" + this.area + ", section=" + this.section + ", name=" + this.name + ", info1=" + this.sectionInfo + ", info2=" + this.lineStatus + ")";
        }
    }
}
