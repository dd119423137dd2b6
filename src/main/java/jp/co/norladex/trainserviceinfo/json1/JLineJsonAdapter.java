/*
 * Converts JLine to and from JSON by hand. fromJson walks one JSON object, matching names against
 * a prebuilt option table, hands the "line" array to a List<Long> adapter from Moshi, then builds
 * JLine. toJson writes the same key back. Both the options and the list adapter are built once in
 * the constructor and reused on every call.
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
import java.util.List;
import java.util.Objects;

public final class JLineJsonAdapter extends JsonAdapter<JLine> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<Long>> listOfLongAdapter;

    public JLineJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Option index 0 stands for "line"; selectName returns this index when the name matches.
        JsonReader.Options readerOptions = JsonReader.Options.of("line");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"line\")");
        this.options = readerOptions;
        // Resolved once here, so each fromJson and toJson call reuses the same List<Long> adapter.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Long.class), SetsKt.emptySet(), "line");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<Long>\u2026tions.emptySet(), \"line\")");
        this.listOfLongAdapter = adapter;
    }

    @Override
    public JLine fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        List<Long> line = null;
        while (reader.hasNext()) {
            // A result of -1 means a name not in options; its name and value are skipped, so
            // unknown keys are ignored. If "line" appears twice, the later value overwrites the
            // earlier one.
            int index = reader.selectName(this.options);
            switch(index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    List<Long> value = this.listOfLongAdapter.fromJson(reader);
                    // An explicit JSON null for "line" fails at once rather than being treated as
                    // absent.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'line' was null at " + reader.getPath());
                    }

                    line = value;
            }
        }

        reader.endObject();
        // Reached only after the whole object is consumed; an object without "line", such as {},
        // fails here.
        if (line == null) {
            throw new JsonDataException("Required property 'line' missing at " + reader.getPath());
        } else {
            return new JLine(line);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JLine line) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null JLine throws NullPointerException with this message instead of writing JSON null.
        Objects.requireNonNull(line, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("line");
        this.listOfLongAdapter.toJson(writer, line.getLine());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JLine)";
    }
}
