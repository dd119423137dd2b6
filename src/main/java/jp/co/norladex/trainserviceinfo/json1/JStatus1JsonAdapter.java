/*
 * Turns a JSON object with "ctime" and "areas" into a JStatus1 and back. The area list goes to a
 * List<JStatus1.Area> adapter that Moshi resolves, and that adapter in turn reaches the Area,
 * Section and Line adapters. Both names are required and must not be null, and unknown names are
 * skipped, so extra fields in the input are tolerated.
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

public final class JStatus1JsonAdapter extends JsonAdapter<JStatus1> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<JStatus1.Area>> listOfAreaAdapter;

    public JStatus1JsonAdapter(Moshi moshi) {
        super();
        // selectName returns 0 for "ctime" and 1 for "areas", matching the branch order in
        // fromJson.
        this.options = JsonReader.Options.of("ctime", "areas");
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "time");
        this.listOfAreaAdapter = moshi.adapter(Types.newParameterizedType(List.class, JStatus1.Area.class), Collections.emptySet(), "areas");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JStatus1)";
    }

    @Override
    public JStatus1 fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String time = null;
        List<JStatus1.Area> areas = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // The checks run after the closing brace and test time first, so an object missing
                // both names reports only 'time'.
                if (time == null) {
                    throw new JsonDataException("Required property 'time' missing at " + reader.getPath());
                } else if (areas != null) {
                    return new JStatus1(time, areas);
                } else {
                    throw new JsonDataException("Required property 'areas' missing at " + reader.getPath());
                }
            } else {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    String value = this.stringAdapter.fromJson(reader);
                    // A JSON null for "ctime" fails here at once rather than at the end-of-object
                    // check. A repeated name replaces the earlier value.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'time' was null at " + reader.getPath());
                    }
                    time = value;
                } else if (index == 1) {
                    areas = this.listOfAreaAdapter.fromJson(reader);
                    if (areas == null) {
                        throw new JsonDataException("Non-null value 'areas' was null at " + reader.getPath());
                    }
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, JStatus1 jStatus1) throws IOException {
        // A null top-level value is refused with a NullPointerException whose message points to
        // nullSafe().
        Objects.requireNonNull(jStatus1, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ctime");
        this.stringAdapter.toJson(writer, jStatus1.getTime());
        writer.name("areas");
        this.listOfAreaAdapter.toJson(writer, jStatus1.getAreas());
        writer.endObject();
    }
}
