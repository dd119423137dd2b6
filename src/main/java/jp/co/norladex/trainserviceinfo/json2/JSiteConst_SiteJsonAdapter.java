package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * Reads and writes JSiteConst.Site as an object with the string fields "app", "status" and
 * "position". All three must be present and non-null.
 */
public final class JSiteConst_SiteJsonAdapter extends f_2<JSiteConst.Site> {
    /**
     * A name's index in this list drives the branches below: 0 is app, 1 is status, 2 is position.
     * Keep the list and the branches in step.
     */
    private final k.a_2 options = k.a_2.a("app", "status", "position");
    private final f_2<String> stringAdapter;

    public JSiteConst_SiteJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        f_2 adapter = moshi.f(String.class, c0.b(), "app");
        h.b(adapter, "moshi.adapter<String>(St…ctions.emptySet(), \"app\")");
        stringAdapter = adapter;
    }

    @Override
    public JSiteConst.Site b(k reader) {
        h.c(reader, "reader");
        reader.c();
        String app = null;
        String status = null;
        String position = null;
        while (reader.z()) {
            int index = reader.a0(options);
            // -1 is a name not in the list. Its value is passed over, so unknown fields are
            // tolerated.
            if (index == -1) {
                reader.e0();
                reader.f0();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        String positionValue = stringAdapter.b(reader);
                        if (positionValue != null) {
                            // On a duplicate key, the later value replaces the earlier one.
                            position = positionValue;
                        } else {
                            // A present but null value fails at once, before the end of the
                            // object.
                            throw new c.b.a.h("Non-null value 'position' was null at " + reader.s());
                        }
                    }
                } else {
                    String statusValue = stringAdapter.b(reader);
                    if (statusValue != null) {
                        status = statusValue;
                    } else {
                        throw new c.b.a.h("Non-null value 'status' was null at " + reader.s());
                    }
                }
            } else {
                String appValue = stringAdapter.b(reader);
                if (appValue != null) {
                    app = appValue;
                } else {
                    throw new c.b.a.h("Non-null value 'app' was null at " + reader.s());
                }
            }
        }
        reader.k();
        // These checks run only after reader.k(), in the order app, status, position. Only the
        // first missing field is reported.
        if (app == null) {
            throw new c.b.a.h("Required property 'app' missing at " + reader.s());
        } else if (status == null) {
            throw new c.b.a.h("Required property 'status' missing at " + reader.s());
        } else if (position != null) {
            return new JSiteConst.Site(app, status, position);
        } else {
            throw new c.b.a.h("Required property 'position' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteConst.Site value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        // Output order is fixed: app, status, position.
        writer.c();
        writer.C("app");
        stringAdapter.i(writer, value.getApp());
        writer.C("status");
        stringAdapter.i(writer, value.getStatus());
        writer.C("position");
        stringAdapter.i(writer, value.getPosition());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst.Site)";
    }
}
