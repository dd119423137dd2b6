package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteApp.Error}
 * <pre>
 * {
 *   "westjr": "",
 *   "status": ""
 * }
 * </pre>
 */
public final class JSiteApp_ErrorJsonAdapter extends f_2<JSiteApp.Error> {
    /**
     * Names are listed in the order the switch in b numbers them: index 0 is "westjr", 1 is
     * "status".
     */
    private final k.a_2 options;
    private final f_2<String> stringAdapter;

    public JSiteApp_ErrorJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("westjr", "status");
        h.b(of, "JsonReader.Options.of(\"westjr\", \"status\")");
        this.options = of;
        // This one String adapter serves both fields; the "westjr" label does not limit it to that
        // field.
        f_2<String> adapter = moshi.f(String.class, c0.b(), "westjr");
        h.b(adapter, "moshi.adapter<String>(St…ons.emptySet(), \"westjr\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Error b(k reader) {
        String westjr = null;
        h.c(reader, "reader");
        reader.c();
        String status = null;
        while (reader.z()) {
            switch (reader.a0(this.options)) {
                // Names not in options do not fail the read, and the loop goes on to the next
                // name.
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                // A repeated name overwrites the earlier value. An explicit JSON null throws here,
                // before the object is finished.
                case 0:
                    westjr = this.stringAdapter.b(reader);
                    if (westjr != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'westjr' was null at " + reader.s());
                case 1:
                    status = this.stringAdapter.b(reader);
                    if (status != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'status' was null at " + reader.s());
            }
        }
        reader.k();
        // Absent names are found only after the closing brace. If both are absent, only westjr is
        // reported.
        if (westjr == null) {
            throw new c.b.a.h("Required property 'westjr' missing at " + reader.s());
        } else if (status != null) {
            return new JSiteApp.Error(westjr, status);
        } else {
            throw new c.b.a.h("Required property 'status' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteApp.Error error) {
        h.c(writer, "writer");
        // A null Error fails here instead of being written as JSON null.
        Objects.requireNonNull(error, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Keys are written under the same names b reads, so output read back gives an equal Error.
        writer.C("westjr");
        this.stringAdapter.i(writer, error.getWestjr());
        writer.C("status");
        this.stringAdapter.i(writer, error.getStatus());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Error)";
    }
}
