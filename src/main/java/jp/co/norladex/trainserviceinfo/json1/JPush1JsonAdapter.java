/*
 * Converts JPush1 to and from a JSON object whose only known key is "day", holding an array of
 * strings. The Set<String> adapter is fetched from Moshi once in the constructor and reused.
 * fromJson scans the object's names, ignores unknown keys, keeps the last "day" value, and fails
 * if that value is null or absent. toJson writes the key back.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

public final class JPush1JsonAdapter extends JsonAdapter<JPush1> {
    private final JsonReader.Options options;
    private final JsonAdapter<Set<String>> setOfStringAdapter;

    public JPush1JsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("day");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"day\")");
        this.options = readerOptions;
        // Because the requested type is a Set, repeated strings in the JSON array collapse to one
        // entry; ["a","a"] gives a one-element set.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(Set.class, String.class), SetsKt.emptySet(), "day");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Set<String\u2026ctions.emptySet(), \"day\")");
        this.setOfStringAdapter = adapter;
    }

    @Override
    public JPush1 fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        Set<String> day = null;
        while (reader.hasNext()) {
            // Index 0 is "day"; -1 marks any other name, whose name and value are skipped.
            int index = reader.selectName(this.options);
            switch(index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Set<String> value = this.setOfStringAdapter.fromJson(reader);
                    // An explicit "day": null is rejected here, separately from the missing-key
                    // check after the loop.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'day' was null at " + reader.getPath());
                    }

                    day = value;
            }
        }

        reader.endObject();
        // For {} or an object with only unknown keys, day stays null and this throws.
        if (day == null) {
            throw new JsonDataException("Required property 'day' missing at " + reader.getPath());
        } else {
            return new JPush1(day);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JPush1 value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws NullPointerException; use nullSafe() to allow JSON null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("day");
        this.setOfStringAdapter.toJson(writer, value.getDay());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JPush1)";
    }
}
