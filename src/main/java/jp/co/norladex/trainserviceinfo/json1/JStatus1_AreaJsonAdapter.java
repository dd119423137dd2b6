/*
 * Reads and writes one area object, with "areaId" as a primitive long and "sections" as a list of
 * JStatus1.Section handled by the Section adapter that Moshi resolves. While reading, the id is
 * held boxed so that null can mean "not seen yet". It is unboxed only after both required names
 * have been checked past the closing brace.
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

public final class JStatus1_AreaJsonAdapter extends JsonAdapter<JStatus1.Area> {
    private final JsonReader.Options options;
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<List<JStatus1.Section>> listOfSectionAdapter;

    public JStatus1_AreaJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of("areaId", "sections");
        // Long.TYPE asks Moshi for the primitive long adapter, so the id must be a JSON number
        // that fits a long.
        this.longAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "id");
        this.listOfSectionAdapter = moshi.adapter(Types.newParameterizedType(List.class, JStatus1.Section.class), Collections.emptySet(), "sections");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JStatus1.Area)";
    }

    @Override
    public JStatus1.Area fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed so that null can mark "areaId" as not yet read, which a primitive long could not
        // express.
        Long id = null;
        List<JStatus1.Section> sections = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // The id is checked before the sections, so an object lacking both reports 'id'.
                if (id == null) {
                    throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
                }
                if (sections != null) {
                    return new JStatus1.Area(id.longValue(), sections);
                }
                throw new JsonDataException("Required property 'sections' missing at " + reader.getPath());
            }
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A returned null is rejected here, so the missing-property check above fires only
                // when the name never appeared.
                Long value = this.longAdapter.fromJson(reader);
                if (value == null) {
                    throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                }
                id = value;
            } else if (index == 1) {
                sections = this.listOfSectionAdapter.fromJson(reader);
                if (sections == null) {
                    throw new JsonDataException("Non-null value 'sections' was null at " + reader.getPath());
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, JStatus1.Area area) throws IOException {
        Objects.requireNonNull(area, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("areaId");
        // The primitive id is boxed so it can pass through the Long adapter.
        this.longAdapter.toJson(writer, Long.valueOf(area.getId()));
        writer.name("sections");
        this.listOfSectionAdapter.toJson(writer, area.getSections());
        writer.endObject();
    }
}
