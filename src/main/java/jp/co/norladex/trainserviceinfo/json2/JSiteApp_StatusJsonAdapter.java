/*
 * Maps a JSON object with two string keys, "line" and "area", onto JSiteApp.Status and back.
 * fromJson matches keys through the precomputed options in any order, skips unknown keys and fails
 * on an explicit null. After closing the object it demands both keys before constructing the
 * Status. toJson writes "line" and then "area" from the getters, using one String adapter that is
 * looked up in the constructor.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

/**
 * JSON adapter for {@link JSiteApp.Status}
 * <pre>
 * {
 *   "line": "",
 *   "area": ""
 * }
 * </pre>
 */
public final class JSiteApp_StatusJsonAdapter extends JsonAdapter<JSiteApp.Status> {
    /**
     * Index 0 is "line" and index 1 is "area", matching the case numbers in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter serves both keys.
     */
    private final JsonAdapter<String> stringAdapter;

    public JSiteApp_StatusJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("line", "area");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"line\", \"area\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "line");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"line\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Status fromJson(JsonReader reader) throws IOException {
        String line = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String area = null;
        // Loops until the object has no more names; the key order in the input does not matter.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys other than "line" and "area" are skipped along with their values, whatever
                // their type.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A later duplicate "line" replaces the earlier value; a null value throws at
                    // once.
                    line = this.stringAdapter.fromJson(reader);
                    if (line != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'line' was null at " + reader.getPath());
                case 1:
                    area = this.stringAdapter.fromJson(reader);
                    if (area != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'area' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // Input {"area":"x"} fails here naming 'line'; {"line":"x"} passes this check and fails on
        // 'area'.
        if (line == null) {
            throw new JsonDataException("Required property 'line' missing at " + reader.getPath());
        } else if (area != null) {
            return new JSiteApp.Status(line, area);
        } else {
            throw new JsonDataException("Required property 'area' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Status status) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null Status fails here; nullSafe() is the route for writing JSON null.
        Objects.requireNonNull(status, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("line");
        this.stringAdapter.toJson(writer, status.getLine());
        writer.name("area");
        this.stringAdapter.toJson(writer, status.getArea());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Status)";
    }
}
