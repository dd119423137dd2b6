/*
 * Reads and writes a JPush as a JSON object with the optional integer names "flag" and "level".
 * One boxed Integer adapter from the Moshi instance serves both names. fromJson walks the object's
 * names once and builds the JPush only after the closing brace, and toJson writes both names in a
 * fixed order.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class JPushJsonAdapter extends JsonAdapter<JPush> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> nullableIntAdapter;

    public JPushJsonAdapter(Moshi moshi) {
        super();
        // The order here fixes the indexes selectName returns: 0 is "flag" and 1 is "level", so
        // the branches in fromJson must follow it.
        this.options = JsonReader.Options.of("flag", "level");
        this.nullableIntAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "flag");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JPush)";
    }

    @Override
    public JPush fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Both stay null when their name is absent, so "{}" gives a JPush with two nulls, and a
        // name seen twice keeps its last value.
        Integer flag = null;
        Integer level = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                return new JPush(flag, level);
            }
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                flag = this.nullableIntAdapter.fromJson(reader);
            } else if (index == 1) {
                level = this.nullableIntAdapter.fromJson(reader);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, JPush jPush) throws IOException {
        Objects.requireNonNull(jPush, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("flag");
        this.nullableIntAdapter.toJson(writer, jPush.getFlag());
        writer.name("level");
        this.nullableIntAdapter.toJson(writer, jPush.getLevel());
        writer.endObject();
    }
}
