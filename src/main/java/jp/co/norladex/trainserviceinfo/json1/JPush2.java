/*
 * Immutable wrapper around a non-null set of strings stored under the JSON key "time" and
 * converted by JPush2JsonAdapter; equality and hashing follow the set's own.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

@JsonClass(generateAdapter = true)
public final class JPush2 {
    private final Set<String> time;

    public JPush2(@Json(name = "time") Set<String> time) {
        // A null set throws here and in copy; an empty set is accepted.
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.time = time;
    }

    public final Set<String> getTime() {
        return this.time;
    }

    public final JPush2 copy(@Json(name = "time") Set<String> time) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        return new JPush2(time);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof JPush2) {
                JPush2 push = (JPush2)o;
                // Compared as sets, so element order never affects equality.
                if (Intrinsics.areEqual(this.time, push.time)) {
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
        Set<String> value = this.time;
        // Equal sets give equal hash codes, which keeps hashCode consistent with equals.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JPush2(time=" + this.time + ')';
    }
}
