/*
 * Converts JPush2 to and from a JSON object with a single known key "time", whose value is a
 * string array. The constructor fetches one Set<String> adapter from Moshi, and fromJson and
 * toJson both reuse it. Reading skips unknown keys, keeps the last "time" value, and rejects a
 * null or missing one.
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

public final class JPush2JsonAdapter extends JsonAdapter<JPush2> {
    private final JsonReader.Options options;
    private final JsonAdapter<Set<String>> setOfStringAdapter;

    public JPush2JsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("time");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"time\")");
        this.options = readerOptions;
        // A Set target means duplicate strings in the array collapse; ["a","a"] becomes a
        // one-element set.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(Set.class, String.class), SetsKt.emptySet(), "time");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Set<String\u2026tions.emptySet(), \"time\")");
        this.setOfStringAdapter = adapter;
    }

    @Override
    public JPush2 fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        Set<String> time = null;
        while (reader.hasNext()) {
            // Index 0 stands for "time" and -1 for any other name, which is skipped along with its
            // value.
            int index = reader.selectName(this.options);
            switch(index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Set<String> value = this.setOfStringAdapter.fromJson(reader);
                    // A present but null "time" fails at once, with the reader's path in the
                    // message.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'time' was null at " + reader.getPath());
                    }

                    time = value;
            }
        }

        reader.endObject();
        // Reached only after endObject; an object without "time" throws here.
        if (time == null) {
            throw new JsonDataException("Required property 'time' missing at " + reader.getPath());
        } else {
            return new JPush2(time);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JPush2 value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws NullPointerException; nullSafe() is needed to write JSON null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("time");
        this.setOfStringAdapter.toJson(writer, value.getTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JPush2)";
    }
}
