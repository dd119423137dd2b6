package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * Reads and writes JSiteConst.Mst as an object with the string fields "area", "section" and
 * "line". All three must be present and non-null.
 */
public final class JSiteConst_MstJsonAdapter extends f_2<JSiteConst.Mst> {
    /**
     * A name's position here is the index the read loop branches on: 0 is area, 1 is section, 2 is
     * line. Reordering the names without changing the branches would put values into the wrong
     * fields.
     */
    private final k.a_2 options = k.a_2.a("area", "section", "line");
    private final f_2<String> stringAdapter;

    public JSiteConst_MstJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        f_2 adapter = moshi.f(String.class, c0.b(), "area");
        h.b(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"area\")");
        stringAdapter = adapter;
    }

    @Override
    public JSiteConst.Mst b(k reader) {
        h.c(reader, "reader");
        reader.c();
        String area = null;
        String section = null;
        String line = null;
        while (reader.z()) {
            int index = reader.a0(options);
            // -1 is a name outside the list. That name and its value are passed over, so extra
            // fields do not fail the read.
            if (index == -1) {
                reader.e0();
                reader.f0();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        String lineValue = stringAdapter.b(reader);
                        if (lineValue != null) {
                            // If a key is repeated, each occurrence overwrites the last, so the
                            // last one wins.
                            line = lineValue;
                        } else {
                            // An explicit JSON null fails here rather than being treated as
                            // absent.
                            throw new c.b.a.h("Non-null value 'line' was null at " + reader.s());
                        }
                    }
                } else {
                    String sectionValue = stringAdapter.b(reader);
                    if (sectionValue != null) {
                        section = sectionValue;
                    } else {
                        throw new c.b.a.h("Non-null value 'section' was null at " + reader.s());
                    }
                }
            } else {
                String areaValue = stringAdapter.b(reader);
                if (areaValue != null) {
                    area = areaValue;
                } else {
                    throw new c.b.a.h("Non-null value 'area' was null at " + reader.s());
                }
            }
        }
        reader.k();
        // Checked in the order area, section, line. When several are missing, only the first is
        // reported.
        if (area == null) {
            throw new c.b.a.h("Required property 'area' missing at " + reader.s());
        } else if (section == null) {
            throw new c.b.a.h("Required property 'section' missing at " + reader.s());
        } else if (line != null) {
            return new JSiteConst.Mst(area, section, line);
        } else {
            throw new c.b.a.h("Required property 'line' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteConst.Mst value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        // Fields are always written in the order area, section, line.
        writer.c();
        writer.C("area");
        stringAdapter.i(writer, value.getArea());
        writer.C("section");
        stringAdapter.i(writer, value.getSection());
        writer.C("line");
        stringAdapter.i(writer, value.getLine());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst.Mst)";
    }
}
