package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * JSon adapter for {@link JSiteApp.Help}
 * <pre>
 * {
 *   "service": "",
 *   "term_initial": "",
 *   "term": "",
 *   "tutorial": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "qa": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "guide": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "qanda": "",
 *   "info": ""
 * }
 * </pre>
 */
public final class JSiteApp_HelpJsonAdapter extends f_2<JSiteApp.Help> {
    /**
     * This order fixes the case numbers in b: 0 service, 1 term_initial, 2 term, 3 tutorial, 4 qa,
     * 5 guide, 6 qanda, 7 info.
     */
    private final k.a_2 options;
    private final f_2<String> stringAdapter;
    private final f_2<JSiteApp.Platform> platformAdapter;

    public JSiteApp_HelpJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        k.a_2 of = k.a_2.a("service", "term_initial", "term", "tutorial", "qa", "guide", "qanda", "info");
        h.b(of, "JsonReader.Options.of(\"s…\"guide\", \"qanda\", \"info\")");
        this.options = of;
        // The String adapter is shared by all five String fields, not only "service".
        f_2<String> adapter = moshi.f(String.class, c0.b(), "service");
        h.b(adapter, "moshi.adapter<String>(St…ns.emptySet(), \"service\")");
        this.stringAdapter = adapter;
        // The Platform adapter is shared by tutorial, qa and guide.
        f_2<JSiteApp.Platform> adapter2 = moshi.f(JSiteApp.Platform.class, c0.b(), "tutorial");
        h.b(adapter2, "moshi.adapter<JSiteApp.P…s.emptySet(), \"tutorial\")");
        this.platformAdapter = adapter2;
    }

    @Override
    public JSiteApp.Help b(k reader) {
        h.c(reader, "reader");
        reader.c();
        String service = null;
        String term1 = null;
        String term2 = null;
        JSiteApp.Platform tutorial = null;
        JSiteApp.Platform qa = null;
        JSiteApp.Platform guide = null;
        String qanda = null;
        String info = null;
        while (reader.z()) {
            switch (reader.a0(this.options)) {
                // Names not in options do not fail the read. A repeated known name keeps its last
                // value.
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                case 0:
                    service = this.stringAdapter.b(reader);
                    if (service != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'service' was null at " + reader.s());
                // The JSON key "term_initial" fills term1 and "term" fills term2. The error
                // messages name the fields, not the keys.
                case 1:
                    term1 = this.stringAdapter.b(reader);
                    if (term1 != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'term1' was null at " + reader.s());
                case 2:
                    term2 = this.stringAdapter.b(reader);
                    if (term2 != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'term2' was null at " + reader.s());
                // tutorial, qa and guide are nested objects read whole by the Platform adapter. An
                // explicit null for any of them throws at once.
                case 3:
                    tutorial = this.platformAdapter.b(reader);
                    if (tutorial != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'tutorial' was null at " + reader.s());
                case 4:
                    qa = this.platformAdapter.b(reader);
                    if (qa != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'qa' was null at " + reader.s());
                case 5:
                    guide = this.platformAdapter.b(reader);
                    if (guide != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'guide' was null at " + reader.s());
                case 6:
                    qanda = this.stringAdapter.b(reader);
                    if (qanda != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'qanda' was null at " + reader.s());
                case 7:
                    info = this.stringAdapter.b(reader);
                    if (info != null) {
                        break;
                    }
                    throw new c.b.a.h("Non-null value 'info' was null at " + reader.s());
            }
        }
        reader.k();
        // Checks run in field order, so when several properties are absent only the first,
        // starting with service, is reported.
        if (service == null) {
            throw new c.b.a.h("Required property 'service' missing at " + reader.s());
        } else if (term1 == null) {
            throw new c.b.a.h("Required property 'term1' missing at " + reader.s());
        } else if (term2 == null) {
            throw new c.b.a.h("Required property 'term2' missing at " + reader.s());
        } else if (tutorial == null) {
            throw new c.b.a.h("Required property 'tutorial' missing at " + reader.s());
        } else if (qa == null) {
            throw new c.b.a.h("Required property 'qa' missing at " + reader.s());
        } else if (guide == null) {
            throw new c.b.a.h("Required property 'guide' missing at " + reader.s());
        } else if (qanda == null) {
            throw new c.b.a.h("Required property 'qanda' missing at " + reader.s());
        } else if (info != null) {
            return new JSiteApp.Help(service, term1, term2, tutorial, qa, guide, qanda, info);
        } else {
            throw new c.b.a.h("Required property 'info' missing at " + reader.s());
        }
    }

    @Override
    public void i(p writer, JSiteApp.Help help) {
        h.c(writer, "writer");
        // A null Help fails here instead of being written as JSON null.
        Objects.requireNonNull(help, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("service");
        this.stringAdapter.i(writer, help.getService());
        // The written keys must stay the same as the names in options. Renaming a key means
        // changing it in both places, or output stops reading back.
        writer.C("term_initial");
        this.stringAdapter.i(writer, help.getTerm1());
        writer.C("term");
        this.stringAdapter.i(writer, help.getTerm2());
        writer.C("tutorial");
        this.platformAdapter.i(writer, help.getTutorial());
        writer.C("qa");
        this.platformAdapter.i(writer, help.getQa());
        writer.C("guide");
        this.platformAdapter.i(writer, help.getGuide());
        writer.C("qanda");
        this.stringAdapter.i(writer, help.getQanda());
        writer.C("info");
        this.stringAdapter.i(writer, help.getInfo());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Help)";
    }
}
