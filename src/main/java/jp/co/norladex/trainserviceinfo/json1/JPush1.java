package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.e_2;
import c.b.a.g_2;

import d.s.c.h;

import java.util.Set;

@g_2(generateAdapter = true)
public final class JPush1 {
    /**
     * A set, so duplicate days collapse. Stored as passed, without a copy.
     */
    private final Set<String> day;

    public JPush1(@e_2(name = "day") Set<String> day) {
        h.c(day, "day");
        this.day = day;
    }

    public final Set<String> getDay() {
        return this.day;
    }

    public final JPush1 copy(@e_2(name = "day") Set<String> day) {
        h.c(day, "day");
        return new JPush1(day);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof JPush1) {
                JPush1 push = (JPush1)o;
                if (h.a(this.day, push.day)) {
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
        // Set.hashCode sums the element hashes, so the order of days does not affect the hash.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "JPush1(day=" + this.day + ')';
    }
}
