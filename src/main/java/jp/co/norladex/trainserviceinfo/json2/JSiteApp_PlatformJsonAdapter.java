package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteApp.Platform}
 * <pre>
 * {
 *   "ios": "",
 *   "android": ""
 * }
 * </pre>
 */
public final class JSiteApp_PlatformJsonAdapter extends f_2<JSiteApp.Platform> {
    /**
     * Index 0 is "ios" and index 1 is "android", matching the case numbers in b.
     */
    private final k.a_2 options;
    private final f_2<String> stringAdapter;

    public JSiteApp_PlatformJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("ios", "android");
        h.b(of, "JsonReader.Options.of(\"ios\", \"android\")");
        this.options = of;
        // One String adapter serves both fields.
        f_2<String> adapter = moshi.f(String.class, c0.b(), "ios");
        h.b(adapter, "moshi.adapter<String>(St…ctions.emptySet(), \"ios\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Platform b(k reader) {
        String ios = null;
        h.c(reader, "reader");
        reader.c();
        String android = null;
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
                    ios = this.stringAdapter.b(reader);
                    if (ios != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'ios' was null at " + reader.s());
                case 1:
                    android = this.stringAdapter.b(reader);
                    if (android != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'android' was null at " + reader.s());
            }
        }
        reader.k();
        // Absent keys are checked only after the object ends. If both are absent, only ios is
        // reported.
        if (ios == null) {
            throw new c.b.a.h("Required property 'ios' missing at " + reader.s());
        } else if (android != null) {
            return new JSiteApp.Platform(ios, android);
        } else {
            throw new c.b.a.h("Required property 'android' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteApp.Platform platform) {
        h.c(writer, "writer");
        // A null Platform fails here instead of being written as JSON null.
        Objects.requireNonNull(platform, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("ios");
        this.stringAdapter.i(writer, platform.getIos());
        writer.C("android");
        this.stringAdapter.i(writer, platform.getAndroid());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Platform)";
    }
}
