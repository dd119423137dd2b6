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

public final class JNoticeJsonAdapter extends f_2<JNotice> {
    private final k.a_2 options;
    private final f_2<List<JNotice.Info>> listOfInfoAdapter;

    public JNoticeJsonAdapter(s moshi) {
        super();
        h.c(moshi, "moshi");
        // The JSON key is "informations", while the errors below name the property "list".
        k.a_2 readerOptions = k.a_2.a("informations");
        h.b(readerOptions, "JsonReader.Options.of(\"informations\")");
        this.options = readerOptions;
        // Each array element is read as JNotice.Info, under that type's own rules.
        f_2 adapter = moshi.f(u.j(List.class, JNotice.Info.class), c0.b(), "list");
        h.b(adapter, "moshi.adapter<List<JNoti\u2026tions.emptySet(), \"list\")");
        this.listOfInfoAdapter = adapter;
    }

    @Override
    public JNotice b(k reader) {
        h.c(reader, "reader");
        reader.c();

        List<JNotice.Info> list = null;
        while (reader.z()) {
            int index = reader.a0(this.options);
            switch(index) {
                case -1:
                    reader.e0();
                    reader.f0();
                    break;
                case 0:
                    List<JNotice.Info> value = this.listOfInfoAdapter.b(reader);
                    // An explicit JSON null for "informations" fails at once. A repeated key keeps
                    // the last value.
                    if (value == null) {
                        throw new c.b.a.h("Non-null value 'list' was null at " + reader.s());
                    }

                    list = value;
            }
        }

        reader.k();
        // A missing "informations" key fails only after the whole object has been consumed.
        if (list == null) {
            throw new c.b.a.h("Required property 'list' missing at " + reader.s());
        } else {
            return new JNotice(list);
        }
    }

    @Override
    public void i(p writer, JNotice value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Writes the same "informations" key it reads, so the output can be read back.
        writer.C("informations");
        this.listOfInfoAdapter.i(writer, value.getList());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JNotice)";
    }
}
