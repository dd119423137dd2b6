package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;
import c.b.a.u;

import d.n.c0;
import d.s.c.h;

import java.util.List;
import java.util.Objects;

public final class JLineJsonAdapter extends f_2<JLine> {
    private final k.a_2 options;
    private final f_2<List<Long>> listOfLongAdapter;

    public JLineJsonAdapter(s moshi) {
        super();
        h.c(moshi, "moshi");
        // "line" is the only known key, so index 0 always means "line".
        k.a_2 readerOptions = k.a_2.a("line");
        h.b(readerOptions, "JsonReader.Options.of(\"line\")");
        this.options = readerOptions;
        f_2 adapter = moshi.f(u.j(List.class, Long.class), c0.b(), "line");
        h.b(adapter, "moshi.adapter<List<Long>\u2026tions.emptySet(), \"line\")");
        this.listOfLongAdapter = adapter;
    }

    @Override
    public JLine b(k reader) {
        h.c(reader, "reader");
        reader.c();

        List<Long> line = null;
        while (reader.z()) {
            int index = reader.a0(this.options);
            switch(index) {
                case -1:
                    // Index -1 is passed over and reading continues; only "line" sets a value.
                    reader.e0();
                    reader.f0();
                    break;
                case 0:
                    List<Long> value = this.listOfLongAdapter.b(reader);
                    // An explicit JSON null for "line" fails at once. A repeated "line" key
                    // overwrites the earlier value.
                    if (value == null) {
                        throw new c.b.a.h("Non-null value 'line' was null at " + reader.s());
                    }

                    line = value;
            }
        }

        reader.k();
        // An object with no "line" key fails here, after the whole object has been consumed.
        if (line == null) {
            throw new c.b.a.h("Required property 'line' missing at " + reader.s());
        } else {
            return new JLine(line);
        }
    }

    @Override
    public void i(p writer, JLine line) {
        h.c(writer, "writer");
        Objects.requireNonNull(line, "value was null! Wrap in .nullSafe() to write nullable values.");
        // Always writes exactly one key, "line".
        writer.c();
        writer.C("line");
        this.listOfLongAdapter.i(writer, line.getLine());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JLine)";
    }
}
