/*
 * Holds a second kind of status snapshot: a list of JStatus2.Area, a time string and an optional
 * Integer info, with equals, hashCode and toString built from all three fields.
 */
package jp.co.norladex.trainserviceinfo.model2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import jp.co.norladex.trainserviceinfo.json1.JStatus2;

public final class Status2 {
    private final List<JStatus2.Area> list;
    private final String time;
    private final Integer info;

    /**
     * Only list and time go through Intrinsics.checkParameterIsNotNull. info may be null.
     */
    public Status2(List<JStatus2.Area> list, String time, Integer info) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.list = list;
        this.time = time;
        this.info = info;
    }

    public final Integer getInfo() {
        return this.info;
    }

    public final List<JStatus2.Area> getList() {
        return this.list;
    }

    public final String getTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // The same instance returns true at once. Otherwise list, then time, then info must
            // all match through Intrinsics.areEqual.
            if ((other instanceof Status2) && Intrinsics.areEqual(this.list, ((Status2) other).list) && Intrinsics.areEqual(this.time, ((Status2) other).time)) {
                if (Intrinsics.areEqual(this.info, ((Status2) other).info)) {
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
        List areas = this.list;
        int result = (areas != null ? areas.hashCode() : 0) * 31;
        String timeValue = this.time;
        result = (result + (timeValue != null ? timeValue.hashCode() : 0)) * 31;
        Integer infoValue = this.info;
        return result + (infoValue != null ? infoValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DStatus2(list=" + this.list + ", time=" + this.time + ", info=" + this.info + ")";
    }
}
