/*
 * Reads and writes one section object with three required names: "sectionId" as a primitive long,
 * "info" as a primitive int, and "lines" as a list read through the Line adapter that Moshi
 * resolves. While reading, each value sits in a boxed local that stays null until its name is
 * seen. After the closing brace the three are checked in the order id, info, lines, and only then
 * unboxed into a JStatus1.Section.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class JStatus1_SectionJsonAdapter extends JsonAdapter<JStatus1.Section> {
    private final JsonReader.Options options;
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<JStatus1.Line>> listOfLineAdapter;

    public JStatus1_SectionJsonAdapter(Moshi moshi) {
        super();
        // selectName returns 0, 1 and 2 for "sectionId", "info" and "lines", the order the
        // if-chain in fromJson tests.
        this.options = JsonReader.Options.of("sectionId", "info", "lines");
        this.longAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "id");
        // Integer.TYPE selects the primitive int adapter, so "info" must be a whole number within
        // int range.
        this.intAdapter = moshi.adapter(Integer.TYPE, Collections.emptySet(), "info");
        this.listOfLineAdapter = moshi.adapter(Types.newParameterizedType(List.class, JStatus1.Line.class), Collections.emptySet(), "lines");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JStatus1.Section)";
    }

    @Override
    public JStatus1.Section fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long id = null;
        Integer info = null;
        List<JStatus1.Line> lines = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // The order of these checks decides the message: with "sectionId" and "info" both
                // absent, only 'id' is reported.
                if (id == null) {
                    throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
                }
                if (info == null) {
                    throw new JsonDataException("Required property 'info' missing at " + reader.getPath());
                }
                if (lines != null) {
                    // id and info are non-null by this point, so unboxing them cannot throw a
                    // NullPointerException.
                    return new JStatus1.Section(id.longValue(), info.intValue(), lines);
                }
                throw new JsonDataException("Required property 'lines' missing at " + reader.getPath());
            }
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                Long idValue = this.longAdapter.fromJson(reader);
                // A returned null is rejected here, so the missing-property check at the end fires
                // only when the name never appeared.
                if (idValue == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                }
                id = idValue;
            } else if (index == 1) {
                Integer infoValue = this.intAdapter.fromJson(reader);
                if (infoValue == null) {
                    throw new JsonDataException("Non-null value 'info' was null at " + reader.getPath());
                }
                info = infoValue;
            } else if (index == 2) {
                // Assigned before the null check, so a JSON null for "lines" throws here instead
                // of being reported later as missing.
                lines = this.listOfLineAdapter.fromJson(reader);
                if (lines == null) {
                    throw new JsonDataException("Non-null value 'lines' was null at " + reader.getPath());
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, JStatus1.Section section) throws IOException {
        Objects.requireNonNull(section, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("sectionId");
        // id and info are boxed so they can pass through the Long and Integer adapters, and the
        // list adapter writes each Line in list order.
        this.longAdapter.toJson(writer, Long.valueOf(section.getId()));
        writer.name("info");
        this.intAdapter.toJson(writer, Integer.valueOf(section.getInfo()));
        writer.name("lines");
        this.listOfLineAdapter.toJson(writer, section.getLines());
        writer.endObject();
    }
}
