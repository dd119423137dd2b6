/*
 * Immutable pair of two optional Integers, flag and level, bound to the JSON keys of the same
 * names. Unlike the other models in this package, neither field is null-checked, so either may be
 * null.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class JPush {
    private final Integer flag;
    private final Integer level;

    public JPush(@Json(name = "flag") Integer flag, @Json(name = "level") Integer level) {
        this.flag = flag;
        this.level = level;
    }

    public final Integer getFlag() {
        return this.flag;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final JPush copy(@Json(name = "flag") Integer flag, @Json(name = "level") Integer level) {
        return new JPush(flag, level);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof JPush) {
                JPush push = (JPush)o;
                // Intrinsics.areEqual treats two nulls as equal, so JPush(null, 1) equals
                // JPush(null, 1).
                if (Intrinsics.areEqual(this.flag, push.flag) && Intrinsics.areEqual(this.level, push.level)) {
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
        Integer value = this.flag;
        // Null counts as 0. For flag=1 and level=2 the result is 1*31+2 = 33; for flag=null and
        // level=5 it is 5.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.level;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "JPush(flag=" + this.flag + ", level=" + this.level + ')';
    }
}
