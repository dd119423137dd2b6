package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteApp.Notice}
 * <pre>
 * {
 *   "list": {
 *     "ios":"",
 *     "android": ""
 *   },
 *   "detail": ""
 * }
 * </pre>
 */
public final class JSiteApp_NoticeJsonAdapter extends f_2<JSiteApp.Notice> {
    /**
     * Index 0 is "list" and index 1 is "detail", matching the case numbers in b.
     */
    private final k.a_2 options;
    private final f_2<JSiteApp.Platform> platformAdapter;
    private final f_2<String> stringAdapter;

    public JSiteApp_NoticeJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("list", "detail");
        h.b(of, "JsonReader.Options.of(\"list\", \"detail\")");
        this.options = of;
        // The Platform adapter is used only for "list", and the String adapter only for "detail".
        f_2<JSiteApp.Platform> adapter = moshi.f(JSiteApp.Platform.class, c0.b(), "list");
        h.b(adapter, "moshi.adapter<JSiteApp.P…tions.emptySet(), \"list\")");
        this.platformAdapter = adapter;
        f_2<String> adapter2 = moshi.f(String.class, c0.b(), "detail");
        h.b(adapter2, "moshi.adapter<String>(St…ons.emptySet(), \"detail\")");
        this.stringAdapter = adapter2;
    }

    @Override
    public JSiteApp.Notice b(k reader) {
        // This holds the value of the "list" key. The messages below use the JSON name "list", not
        // this variable's name.
        JSiteApp.Platform platform = null;
        h.c(reader, "reader");
        reader.c();
        String detail = null;
        while (reader.z()) {
            switch (reader.a0(this.options)) {
                // Names not in options do not fail the read.
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                // "list" is read as a nested object through the Platform adapter. A repeated key
                // keeps its last value, and an explicit null throws at once.
                case 0:
                    platform = this.platformAdapter.b(reader);
                    if (platform != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'list' was null at " + reader.s());
                case 1:
                    detail = this.stringAdapter.b(reader);
                    if (detail != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'detail' was null at " + reader.s());
            }
        }
        reader.k();
        // Absent keys are checked after the object ends, list before detail.
        if (platform == null) {
            throw new c.b.a.h("Required property 'list' missing at " + reader.s());
        } else if (detail != null) {
            return new JSiteApp.Notice(platform, detail);
        } else {
            throw new c.b.a.h("Required property 'detail' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteApp.Notice notice) {
        h.c(writer, "writer");
        // A null Notice fails here instead of being written as JSON null.
        Objects.requireNonNull(notice, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("list");
        this.platformAdapter.i(writer, notice.getList());
        writer.C("detail");
        this.stringAdapter.i(writer, notice.getDetail());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Notice)";
    }
}
