/*
 * Converts between JSiteStatus.Item and a JSON object with keys "area_id" (a number) and "url" (a
 * string). fromJson matches names against an options table and holds the id in a boxed Long, so
 * that absence is not confused with 0. It skips unknown keys and constructs the Item only when
 * both values were read. toJson writes both keys in fixed order using the long and String adapters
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

public final class JSiteStatus_ItemJsonAdapter extends JsonAdapter<JSiteStatus.Item> {
    /**
     * Index 0 is "area_id" and 1 is "url"; the branches in fromJson must follow this order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("area_id", "url");
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<String> stringAdapter;

    public JSiteStatus_ItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Long.TYPE selects the primitive long adapter; "area" is only the field name given to
        // Moshi, while the JSON key is "area_id".
        JsonAdapter adapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "area");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Long>(Long…tions.emptySet(), \"area\")");
        longAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String>(St…ctions.emptySet(), \"url\")");
        stringAdapter = adapter2;
    }

    @Override
    public JSiteStatus.Item fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        // Starts as null so a missing "area_id" can be told apart from "area_id": 0.
        Long l = null;
        String url = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                // The unmatched name must be skipped before its value, since selectName leaves it
                // unconsumed.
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
                // If "area_id" repeats, each read replaces the earlier one, so the last value is
                // used.
                Long areaValue = longAdapter.fromJson(reader);
                if (areaValue != null) {
                    l = areaValue;
                } else {
                    // This message and the missing-key one below say 'area' rather than the JSON
                    // key "area_id".
                    throw new JsonDataException("Non-null value 'area' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // Checked before url, so input missing both keys reports only the id.
        if (l == null) {
            throw new JsonDataException("Required property 'area' missing at " + reader.getPath());
        }
        long longValue = l.longValue();
        if (url != null) {
            return new JSiteStatus.Item(longValue, url);
        }
        throw new JsonDataException("Required property 'url' missing at " + reader.getPath());
    }

    @Override
    public void toJson(JsonWriter writer, JSiteStatus.Item value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("area_id");
        // Boxing is needed because the adapter is declared as JsonAdapter<Long>.
        longAdapter.toJson(writer, Long.valueOf(value.getAreaId()));
        writer.name("url");
        stringAdapter.toJson(writer, value.getUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteStatus.Item)";
    }
}
