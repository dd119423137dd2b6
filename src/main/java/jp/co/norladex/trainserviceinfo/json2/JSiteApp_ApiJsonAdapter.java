/*
 * Reads and writes JSiteApp.Api as a JSON object with one string key, "user". fromJson requires
 * that key to be present and non-null and ignores any other keys. toJson writes only "user", so
 * extra input keys are dropped on a round trip.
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

public final class JSiteApp_ApiJsonAdapter extends JsonAdapter<JSiteApp.Api> {
    
    private final JsonReader.Options options;
    
    private final JsonAdapter<String> stringAdapter;

    public JSiteApp_ApiJsonAdapter(Moshi moshi) {
        super();
        options = JsonReader.Options.of("user");
        // The String adapter Moshi returns yields null for a JSON null, which the check in
        // fromJson turns into an error.
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "user");
    }

    @Override
    public JSiteApp.Api fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String user = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                user = stringAdapter.fromJson(reader);
                if (user == null) {
                    throw new JsonDataException("Non-null value 'user' was null at " + reader.getPath());
                }
                continue;
            }
            // Unknown names are skipped together with their values.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // user is still null here only when no "user" key appeared, for example in {"id":1},
        // because a null value has already failed inside the loop.
        if (user == null) {
            throw new JsonDataException("Required property 'user' missing at " + reader.getPath());
        }

        return new JSiteApp.Api(user);
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Api value) throws IOException {
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("user");
        stringAdapter.toJson(writer, value.getUser());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Api)";
    }
}
