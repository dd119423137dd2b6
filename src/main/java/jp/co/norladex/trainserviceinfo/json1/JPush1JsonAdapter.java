package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;
import c.b.a.u;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;
import java.util.Set;

public final class JPush1JsonAdapter extends f_2<JPush1> {
    private final k.a_2 options;
    private final f_2<Set<String>> setOfStringAdapter;

    public JPush1JsonAdapter(s moshi) {
        super();
        h.c(moshi, "moshi");
        // "day" is the only known key, so index 0 always means "day".
        k.a_2 readerOptions = k.a_2.a("day");
        h.b(readerOptions, "JsonReader.Options.of(\"day\")");
        this.options = readerOptions;
        f_2 adapter = moshi.f(u.j(Set.class, String.class), c0.b(), "day");
        h.b(adapter, "moshi.adapter<Set<String\u2026ctions.emptySet(), \"day\")");
        this.setOfStringAdapter = adapter;
    }

    @Override
    public JPush1 b(k reader) {
        h.c(reader, "reader");
        reader.c();

        Set<String> day = null;
        while (reader.z()) {
            int index = reader.a0(this.options);
            switch(index) {
                case -1:
                    // Index -1 is passed over and reading continues; only "day" sets a value.
                    reader.e0();
                    reader.f0();
                    break;
                case 0:
                    Set<String> value = this.setOfStringAdapter.b(reader);
                    // An explicit JSON null for "day" fails at once. A repeated "day" key keeps
                    // the last value.
                    if (value == null) {
                        throw new c.b.a.h("Non-null value 'day' was null at " + reader.s());
                    }

                    day = value;
            }
        }

        reader.k();
        // A missing "day" key fails only after the whole object has been consumed.
        if (day == null) {
            throw new c.b.a.h("Required property 'day' missing at " + reader.s());
        } else {
            return new JPush1(day);
        }
    }

    @Override
    public void i(p writer, JPush1 value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Always writes exactly one key, "day".
        writer.C("day");
        this.setOfStringAdapter.i(writer, value.getDay());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JPush1)";
    }
}
