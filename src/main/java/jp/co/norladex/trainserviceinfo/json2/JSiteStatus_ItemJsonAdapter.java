package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;

import d.n.c0;
import d.s.c.h;

import java.util.Objects;

/**
 * Reads and writes JSiteStatus.Item from an object with a required number "area_id" and a required
 * string "url".
 */
public final class JSiteStatus_ItemJsonAdapter extends f_2<JSiteStatus.Item> {
    private final k.a_2 options = k.a_2.a("area_id", "url");
    private final f_2<Long> longAdapter;
    private final f_2<String> stringAdapter;

    public JSiteStatus_ItemJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        // Looked up for the primitive long type under the name "area". The messages below say
        // 'area', not the JSON key "area_id".
        f_2 adapter = moshi.f(Long.TYPE, c0.b(), "area");
        h.b(adapter, "moshi.adapter<Long>(Long…tions.emptySet(), \"area\")");
        longAdapter = adapter;
        f_2 adapter2 = moshi.f(String.class, c0.b(), "url");
        h.b(adapter2, "moshi.adapter<String>(St…ctions.emptySet(), \"url\")");
        stringAdapter = adapter2;
    }

    @Override
    public JSiteStatus.Item b(k reader) {
        h.c(reader, "reader");
        reader.c();
        Long l = null;
        String url = null;
        while (reader.z()) {
            int index = reader.a0(options);
            if (index == -1) {
                reader.e0();
                reader.f0();
            } else if (index != 0) {
                if (index == 1) {
                    String urlValue = stringAdapter.b(reader);
                    if (urlValue != null) {
                        url = urlValue;
                    } else {
                        throw new c.b.a.h("Non-null value 'url' was null at " + reader.s());
                    }
                }
            } else {
                // The value arrives boxed. A null fails here, so the unboxing below never sees
                // null.
                Long areaValue = longAdapter.b(reader);
                if (areaValue != null) {
                    l = areaValue;
                } else {
                    throw new c.b.a.h("Non-null value 'area' was null at " + reader.s());
                }
            }
        }
        reader.k();
        // Must stay before l.longValue(). Unboxing a null Long would throw NullPointerException
        // instead of this error.
        if (l == null) {
            throw new c.b.a.h("Required property 'area' missing at " + reader.s());
        }
        long longValue = l.longValue();
        // url is checked after area, so when both are absent only 'area' is reported.
        if (url != null) {
            return new JSiteStatus.Item(longValue, url);
        }
        throw new c.b.a.h("Required property 'url' missing at " + reader.s());
    }

    @Override
    public void i(p writer, JSiteStatus.Item value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("area_id");
        // Boxed for the Long adapter and written under "area_id", the key the reader expects.
        longAdapter.i(writer, Long.valueOf(value.getAreaId()));
        writer.C("url");
        stringAdapter.i(writer, value.getUrl());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteStatus.Item)";
    }
}
