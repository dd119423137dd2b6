/*
 * Immutable wrapper around a non-null set of strings stored under the JSON key "day" and converted
 * by JPush1JsonAdapter; equality and hashing follow the set's own.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

@JsonClass(generateAdapter = true)
public final class JPush1 {
    private final Set<String> day;

    public JPush1(@Json(name = "day") Set<String> day) {
        // A null set throws here and in copy; an empty set is allowed.
        Intrinsics.checkParameterIsNotNull(day, "day");
        this.day = day;
    }

    public final Set<String> getDay() {
        return this.day;
    }

    public final JPush1 copy(@Json(name = "day") Set<String> day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        return new JPush1(day);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof JPush1) {
                JPush1 push = (JPush1)o;
                // Set equality ignores order, so sets holding the same strings in different orders
                // give equal JPush1 values.
                if (Intrinsics.areEqual(this.day, push.day)) {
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
        Set<String> value = this.day;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JPush1(day=" + this.day + ')';
    }
}
