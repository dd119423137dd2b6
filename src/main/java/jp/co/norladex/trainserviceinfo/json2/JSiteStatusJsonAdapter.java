/*
 * Converts between JSiteStatus and a JSON object with one required key "list". The array is
 * delegated to a List<JSiteStatus.Item> adapter fetched from Moshi in the constructor, which reads
 * and writes the elements. fromJson skips other keys, and a null or absent list throws
 * JsonDataException. toJson writes the single key through the same adapter.
 */
package jp.co.norladex.trainserviceinfo.json2;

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

public final class JSiteStatusJsonAdapter extends JsonAdapter<JSiteStatus> {
    private final JsonReader.Options options = JsonReader.Options.of("list");
    private final JsonAdapter<List<JSiteStatus.Item>> listOfItemAdapter;

    public JSiteStatusJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Asks Moshi for the parameterized List<JSiteStatus.Item> type, so that each element goes
        // through Moshi's adapter for Item.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, JSiteStatus.Item.class), SetsKt.emptySet(), "list");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<JSite…tions.emptySet(), \"list\")");
        listOfItemAdapter = adapter;
    }

    @Override
    public JSiteStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        List<JSiteStatus.Item> arrayList = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                // An unmatched name stays pending after selectName, so it must be skipped before
                // its value.
                reader.skipValue();
            } else if (index == 0) {
                // "list": [] yields an empty, non-null list and passes; if the key repeats, the
                // last array wins.
                arrayList = listOfItemAdapter.fromJson(reader);
                if (arrayList == null) {
                    throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // A missing key leaves the local null, so it is caught only after the whole object has
        // been read.
        if (arrayList != null) {
            return new JSiteStatus(arrayList);
        }
        throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, JSiteStatus value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null JSiteStatus fails before beginObject, so the writer gets no partial output.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("list");
        listOfItemAdapter.toJson(writer, value.getList());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteStatus)";
    }
}
