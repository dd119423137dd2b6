package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteConst}
 * <pre>
 * {
 *   "site": { ... JSiteConst.Site ... },
 *   "mst":  { ... JSiteConst.Mst  ... }
 * }
 *
 * "site": {
 *   "app": "",
 *   "status": "",
 *   "position": ""
 * }
 *
 * "mst": {
 *   "area": "",
 *   "section": "",
 *   "line": ""
 * }
 * </pre>
 */
public final class JSiteConstJsonAdapter extends f_2<JSiteConst> {
    /**
     * Index 0 is "site" and index 1 is "mst", matching the case numbers in b.
     */
    private final k.a_2 options;
    private final f_2<JSiteConst.Site> siteAdapter;
    private final f_2<JSiteConst.Mst> mstAdapter;

    public JSiteConstJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("site", "mst");
        h.b(of, "JsonReader.Options.of(\"site\", \"mst\")");
        this.options = of;
        // Site and Mst each get their own adapter, looked up by class.
        f_2<JSiteConst.Site> adapter = moshi.f(JSiteConst.Site.class, c0.b(), "site");
        h.b(adapter, "moshi.adapter<JSiteConst…tions.emptySet(), \"site\")");
        this.siteAdapter = adapter;
        f_2<JSiteConst.Mst> adapter2 = moshi.f(JSiteConst.Mst.class, c0.b(), "mst");
        h.b(adapter2, "moshi.adapter<JSiteConst…ctions.emptySet(), \"mst\")");
        this.mstAdapter = adapter2;
    }

    @Override
    public JSiteConst b(k reader) {
        JSiteConst.Site site = null;
        h.c(reader, "reader");
        reader.c();
        JSiteConst.Mst mst = null;
        while (reader.z()) {
            switch (reader.a0(this.options)) {
                // Names not in options do not fail the read.
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                // site and mst are nested objects read whole. A repeated key keeps its last value,
                // and an explicit null throws at once.
                case 0:
                    site = this.siteAdapter.b(reader);
                    if (site != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'site' was null at " + reader.s());
                case 1:
                    mst = this.mstAdapter.b(reader);
                    if (mst != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'mst' was null at " + reader.s());
            }
        }
        reader.k();
        // Absent keys are checked after the object ends, site before mst, so only the first is
        // reported.
        if (site == null) {
            throw new c.b.a.h("Required property 'site' missing at " + reader.s());
        } else if (mst != null) {
            return new JSiteConst(site, mst);
        } else {
            throw new c.b.a.h("Required property 'mst' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteConst value) {
        h.c(writer, "writer");
        // A null JSiteConst fails here instead of being written as JSON null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Nested values are written under the same keys that b reads.
        writer.C("site");
        this.siteAdapter.i(writer, value.getSite());
        writer.C("mst");
        this.mstAdapter.i(writer, value.getMst());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst)";
    }
}
