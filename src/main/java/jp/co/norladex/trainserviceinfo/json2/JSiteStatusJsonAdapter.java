package jp.co.norladex.trainserviceinfo.json2;

import c.b.a.f_2;
import c.b.a.k;
import c.b.a.p;
import c.b.a.s;
import c.b.a.u;

import d.n.c0;
import d.s.c.h;

import java.util.List;
import java.util.Objects;

/**
 * Reads and writes JSiteStatus as an object with one required field, the array "list". Its
 * elements go through the adapter for JSiteStatus.Item.
 */
public final class JSiteStatusJsonAdapter extends f_2<JSiteStatus> {
    private final k.a_2 options = k.a_2.a("list");
    private final f_2<List<JSiteStatus.Item>> listOfItemAdapter;

    public JSiteStatusJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        f_2 adapter = moshi.f(u.j(List.class, JSiteStatus.Item.class), c0.b(), "list");
        h.b(adapter, "moshi.adapter<List<JSite…tions.emptySet(), \"list\")");
        listOfItemAdapter = adapter;
    }

    @Override
    public JSiteStatus b(k reader) {
        h.c(reader, "reader");
        reader.c();
        List<JSiteStatus.Item> arrayList = null;
        while (reader.z()) {
            int index = reader.a0(options);
            // Names other than "list" are passed over together with their values.
            if (index == -1) {
                reader.e0();
                reader.f0();
            } else if (index == 0) {
                arrayList = listOfItemAdapter.b(reader);
                // An explicit null for "list" fails at once. An empty array is not rejected.
                if (arrayList == null) {
                    throw new c.b.a.h("Non-null value 'list' was null at " + reader.s());
                }
            }
        }
        reader.k();
        // A missing "list" is reported only after the object has been fully read.
        if (arrayList != null) {
            return new JSiteStatus(arrayList);
        }
        throw new c.b.a.h("Required property 'list' missing at " + reader.s());
    }

    @Override
    public void i(p writer, JSiteStatus value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("list");
        listOfItemAdapter.i(writer, value.getList());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteStatus)";
    }
}
