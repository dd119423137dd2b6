/*
 * Converts between JSitePosition.Item and a JSON object with keys "line_id" (a number) and "url"
 * (a string). fromJson matches names against an options table, keeps the id in a boxed Long so
 * that a missing key can be told apart from 0, and builds the Item once both are present. Unknown
 * keys are skipped. toJson writes both keys in a fixed order through the long and String adapters
 * fetched from Moshi in the constructor.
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

public final class JSitePosition_ItemJsonAdapter extends JsonAdapter<JSitePosition.Item> {
    /**
     * Index 0 is "line_id" and 1 is "url"; fromJson's branches depend on this order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("line_id", "url");
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<String> stringAdapter;

    public JSitePosition_ItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Long.TYPE requests the adapter for primitive long; "line" is only the field name given
        // to Moshi, while the JSON key is "line_id".
        JsonAdapter adapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "line");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Long>(Long…tions.emptySet(), \"line\")");
        longAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String>(St…ctions.emptySet(), \"url\")");
        stringAdapter = adapter2;
    }

    @Override
    public JSitePosition.Item fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // Boxed and starting at null, so input without "line_id" is detected, while "line_id": 0
        // is stored as 0.
        Long l = null;
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                // selectName does not consume a name it cannot match, so the name is skipped first
                // and then its value.
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    String urlValue = stringAdapter.fromJson(reader);
                    if (urlValue != null) {
                        url = urlValue;
                    } else {
                        throw new JsonDataException("Non-null value 'url' was null at " + reader.getPath());
                    }
                }
            } else {
                // A repeated "line_id" key overwrites the earlier value, so the last one wins.
                Long lineValue = longAdapter.fromJson(reader);
                if (lineValue != null) {
                    l = lineValue;
                } else {
                    // The messages here and below name the value 'line', not the JSON key
                    // "line_id", so they differ from the key found in the input.
                    throw new JsonDataException("Non-null value 'line' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // The id is checked before url, so input missing both reports only the id.
        if (l == null) {
            throw new JsonDataException("Required property 'line' missing at " + reader.getPath());
        }
        long longValue = l.longValue();
        if (url != null) {
            return new JSitePosition.Item(longValue, url);
        }
        throw new JsonDataException("Required property 'url' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, JSitePosition.Item value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("line_id");
        // The primitive id is boxed because the adapter is typed as JsonAdapter<Long>.
        longAdapter.toJson(writer, Long.valueOf(value.getLineId()));
        writer.name("url");
        stringAdapter.toJson(writer, value.getUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSitePosition.Item)";
    }
}
