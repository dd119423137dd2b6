package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteApp.Status}
 * <pre>
 * {
 *   "line": "",
 *   "area": ""
 * }
 * </pre>
 */
public final class JSiteApp_StatusJsonAdapter extends f_2<JSiteApp.Status> {
    /**
     * Index 0 is "line" and index 1 is "area", matching the case numbers in b.
     */
    private final k.a_2 options;
    private final f_2<String> stringAdapter;

    public JSiteApp_StatusJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("line", "area");
        h.b(of, "JsonReader.Options.of(\"line\", \"area\")");
        this.options = of;
        // One String adapter serves both fields, despite the "line" label.
        f_2<String> adapter = moshi.f(String.class, c0.b(), "line");
        h.b(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"line\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Status b(k reader) {
        String line = null;
        h.c(reader, "reader");
        reader.c();
        String area = null;
        while (reader.z()) {
            switch (reader.a0(this.options)) {
                // Names not in options do not fail the read.
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                // A repeated key keeps its last value. An explicit null throws at once, before the
                // closing brace.
                case 0:
                    line = this.stringAdapter.b(reader);
                    if (line != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'line' was null at " + reader.s());
                case 1:
                    area = this.stringAdapter.b(reader);
                    if (area != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'area' was null at " + reader.s());
            }
        }
        reader.k();
        // Absent keys are checked after the object ends, line first, so only one is reported.
        if (line == null) {
            throw new c.b.a.h("Required property 'line' missing at " + reader.s());
        } else if (area != null) {
            return new JSiteApp.Status(line, area);
        } else {
            throw new c.b.a.h("Required property 'area' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteApp.Status status) {
        h.c(writer, "writer");
        // A null Status fails here instead of being written as JSON null.
        Objects.requireNonNull(status, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("line");
        this.stringAdapter.i(writer, status.getLine());
        writer.C("area");
        this.stringAdapter.i(writer, status.getArea());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Status)";
    }
}
