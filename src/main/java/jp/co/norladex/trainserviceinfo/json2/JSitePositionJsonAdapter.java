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
 * Reads and writes JSitePosition as an object with one required field, the array "list". Each
 * element goes through the adapter the moshi instance supplies for JSitePosition.Item.
 */
public final class JSitePositionJsonAdapter extends f_2<JSitePosition> {
    private final k.a_2 options = k.a_2.a("list");
    private final f_2<List<JSitePosition.Item>> listOfItemAdapter;

    public JSitePositionJsonAdapter(s moshi) {
        h.c(moshi, "moshi");
        f_2 adapter = moshi.f(u.j(List.class, JSitePosition.Item.class), c0.b(), "list");
        h.b(adapter, "moshi.adapter<List<JSite…tions.emptySet(), \"list\")");
        listOfItemAdapter = adapter;
    }

    @Override
    public JSitePosition b(k reader) {
        h.c(reader, "reader");
        reader.c();
        List<JSitePosition.Item> arrayList = null;
        while (reader.z()) {
            int index = reader.a0(options);
            // Any other name is passed over together with its value.
            if (index == -1) {
                reader.e0();
                reader.f0();
            } else if (index == 0) {
                arrayList = listOfItemAdapter.b(reader);
                // An explicit null for "list" fails here. An empty array is not rejected.
                if (arrayList == null) {
                    throw new c.b.a.h("Non-null value 'list' was null at " + reader.s());
                }
            }
        }
        reader.k();
        // A missing "list" is reported only after the whole object has been read.
        if (arrayList != null) {
            return new JSitePosition(arrayList);
        }
        throw new c.b.a.h("Required property 'list' missing at " + reader.s());
    }

    @Override
    public void i(p writer, JSitePosition value) {
        h.c(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.c();
        writer.C("list");
        listOfItemAdapter.i(writer, value.getList());
        writer.p();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSitePosition)";
    }
}
