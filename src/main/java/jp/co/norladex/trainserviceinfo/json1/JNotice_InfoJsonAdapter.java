package jp.co.norladex.trainserviceinfo.json1;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

public final class JNotice_InfoJsonAdapter extends f_2<JNotice.Info> {
    private final k.a_2 options;
    private final f_2<String> stringAdapter;

    public JNotice_InfoJsonAdapter(s moshi) {
        super();
        h.c(moshi, "moshi");
        // The option order sets the switch indices: 0 informationId, 1 date, 2 headline, 3
        // contents. Reordering these names means reordering the cases.
        k.a_2 readerOptions = k.a_2.a("informationId", "date", "headline", "contents");
        h.b(readerOptions, "JsonReader.Options.of(\"i\u2026, \"headline\", \"contents\")");
        this.options = readerOptions;
        // One String adapter serves all four fields.
        f_2 adapter = moshi.f(String.class, c0.b(), "id");
        h.b(adapter, "moshi.adapter<String>(St\u2026ections.emptySet(), \"id\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JNotice.Info b(k reader) {
        h.c(reader, "reader");
        reader.c();
        String id = null;
        String date = null;
        String headline = null;
        String contents = null;
        while(reader.z()) {
        switch(reader.a0(this.options)) {
            case -1:
                // Index -1 is passed over and reading continues without setting any field.
                reader.e0();
                reader.f0();
                break;
            case 0:
                String idValue = (String) this.stringAdapter.b(reader);
                // An explicit JSON null for any field fails at that field, before the object ends.
                // A repeated key keeps the last value.
                if (idValue == null) {
                    {throw new c.b.a.h("Non-null value 'id' was null at " + reader.s());}
                }

                id = idValue;
                break;
            case 1:
                String dateValue = (String)this.stringAdapter.b(reader);
                if (dateValue == null) {
                    {throw new c.b.a.h("Non-null value 'date' was null at " + reader.s());}
                }

                date = dateValue;
                break;
            case 2:
                String headlineValue = (String)this.stringAdapter.b(reader);
                if (headlineValue == null) {
                    {throw new c.b.a.h("Non-null value 'headline' was null at " + reader.s());}
                }

                headline = headlineValue;
                break;
            case 3:
                String contentsValue = (String)this.stringAdapter.b(reader);
                if (contentsValue == null) {
                    {throw new c.b.a.h("Non-null value 'contents' was null at " + reader.s());}
                }

                contents = contentsValue;
        }
    }

        reader.k();
        // Checked in field order, so only the first missing field is reported. Errors call
        // informationId "id".
        if (id == null) {
            {throw new c.b.a.h("Required property 'id' missing at " + reader.s());}
        } else if (date == null) {
            {throw new c.b.a.h("Required property 'date' missing at " + reader.s());}
        } else if (headline == null) {
            {throw new c.b.a.h("Required property 'headline' missing at " + reader.s());}
        } else if (contents == null) {
            {throw new c.b.a.h("Required property 'contents' missing at " + reader.s());}
        } else {
            return new JNotice.Info(id, date, headline, contents);
        }
    }

    @Override
    public void i(p writer, JNotice.Info value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        // Keys are always written in this fixed order, with all four present.
        writer.C("informationId");
        this.stringAdapter.i(writer, value.getInformationId());
        writer.C("date");
        this.stringAdapter.i(writer, value.getDate());
        writer.C("headline");
        this.stringAdapter.i(writer, value.getHeadline());
        writer.C("contents");
        this.stringAdapter.i(writer, value.getContents());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JNotice.Info)";
    }
}
