/*
 * Reads and writes JMstSection.Item as a JSON object with keys "section_id", "section_name" and
 * "area_id", which map in that order onto the item's id, name and area. fromJson fills one
 * nullable local per key in a single pass over the object, skipping unknown keys, then checks that
 * all three arrived before building the item. toJson writes the same three keys in the same order,
 * so its output reads back. Error messages name the properties id, name and area, not the JSON
 * keys.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

public final class JMstSection_ItemJsonAdapter extends JsonAdapter<JMstSection.Item> {
 
    private final JsonReader.Options options;
    
    private final JsonAdapter<Long> longAdapter;
    
    private final JsonAdapter<String> stringAdapter;

    public JMstSection_ItemJsonAdapter(Moshi moshi) {
        super();
        options = JsonReader.Options.of("section_id", "section_name", "area_id");
        // This one long adapter serves both "section_id" and "area_id"; the "id" label is only the
        // name passed for the lookup.
        longAdapter = moshi.adapter(long.class, SetsKt.emptySet(), "id");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
    }

    @Override
    public JMstSection.Item fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed so that null marks a key not yet seen; each successful read below stores a
        // non-null value.
        Long id = null;
        Long area = null;
        String name = null;
        while (reader.hasNext()) {
            // The index follows the order given to Options.of: 0 for "section_id", 1 for
            // "section_name", 2 for "area_id" and -1 otherwise. A key seen twice keeps its last
            // value.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue;
                        }
                        Long value = longAdapter.fromJson(reader);
                        if (value == null) {
                            String message = "Non-null value 'area' was null at " + reader.getPath();
                            throw new JsonDataException(message);
                        }
                        area = value.longValue();
                        continue;
                    }
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        String message = "Non-null value 'name' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    continue;
                }
                Long value = longAdapter.fromJson(reader);
                if (value == null) {
                    String message = "Non-null value 'id' was null at " + reader.getPath();
                    throw new JsonDataException(message);
                }
                id = value.longValue();
                continue;
            }
            // Unknown names are skipped together with their values.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // Missing keys are reported in the order id, name, area. For example, {"section_name":"x"}
        // fails naming 'id' only, even though 'area' is also absent. The path is taken after
        // endObject.
        if (id == null) {
            String message = "Required property 'id' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        long idValue = id;
        if (name == null) {
            String message = "Required property 'name' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (area == null) {
            String message = "Required property 'area' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        long areaValue = area;
        return new JMstSection.Item(idValue, name, areaValue);
    }

    @Override
    public void toJson(JsonWriter writer, JMstSection.Item value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("section_id");
        longAdapter.toJson(writer, value.getId());
        writer.name("section_name");
        stringAdapter.toJson(writer, value.getName());
        writer.name("area_id");
        longAdapter.toJson(writer, value.getArea());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JMstSection.Item)";
    }
}
