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

public final class JPush2JsonAdapter extends f_2<JPush2> {
    private final k.a_2 options;
    private final f_2<Set<String>> setOfStringAdapter;

    public JPush2JsonAdapter(s moshi) {
        super();
        h.c(moshi, "moshi");
        // "time" is the only known key, so index 0 always means "time".
        k.a_2 readerOptions = k.a_2.a("time");
        h.b(readerOptions, "JsonReader.Options.of(\"time\")");
        this.options = readerOptions;
        f_2 adapter = moshi.f(u.j(Set.class, String.class), c0.b(), "time");
        h.b(adapter, "moshi.adapter<Set<String\u2026tions.emptySet(), \"time\")");
        this.setOfStringAdapter = adapter;
    }

    @Override
    public JPush2 b(k reader) {
        h.c(reader, "reader");
        reader.c();

        Set<String> time = null;
        while (reader.z()) {
            int index = reader.a0(this.options);
            switch(index) {
                case -1:
                    // Index -1 is passed over and reading continues; only "time" sets a value.
                    reader.e0();
                    reader.f0();
                    break;
                case 0:
                    Set<String> value = this.setOfStringAdapter.b(reader);
                    // An explicit JSON null for "time" fails at once. A repeated "time" key keeps
                    // the last value.
                    if (value == null) {
                        throw new c.b.a.h("Non-null value 'time' was null at " + reader.s());
                    }

                    time = value;
            }
        }

        reader.k();
        // A missing "time" key fails only after the whole object has been consumed.
        if (time == null) {
            throw new c.b.a.h("Required property 'time' missing at " + reader.s());
        } else {
            return new JPush2(time);
        }
    }

    @Override
    public void i(p writer, JPush2 value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Always writes exactly one key, "time".
        writer.C("time");
        this.setOfStringAdapter.i(writer, value.getTime());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JPush2)";
    }
}
