/*
 * Turns a two-string JSON object into JSiteApp.Platform and writes it back in the same shape.
 * fromJson reads keys in any order through the precomputed options, skips anything else and
 * rejects a null for either key. Once the object ends it requires both keys to have been seen
 * before constructing the value. toJson emits "ios" and then "android" from the getters, and one
 * String adapter fetched in the constructor handles every value.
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
 * JSON adapter for {@link JSiteApp.Platform}
 * <pre>
 * {
 *   "ios": "",
 *   "android": ""
 * }
 * </pre>
 */
public final class JSiteApp_PlatformJsonAdapter extends JsonAdapter<JSiteApp.Platform> {
    /**
     * Index 0 is "ios" and index 1 is "android", matching the case numbers in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Used for both keys, since both values are strings.
     */
    private final JsonAdapter<String> stringAdapter;

    public JSiteApp_PlatformJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("ios", "android");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"ios\", \"android\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "ios");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ctions.emptySet(), \"ios\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Platform fromJson(JsonReader reader) throws IOException {
        String ios = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String android = null;
        // Each pass handles exactly one name and its value, so the reader always sits at a name or
        // at the end of the object when hasNext is asked.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A duplicate "ios" key overwrites the earlier value; a null value throws at
                    // once.
                    ios = this.stringAdapter.fromJson(reader);
                    if (ios != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'ios' was null at " + reader.getPath());
                case 1:
                    android = this.stringAdapter.fromJson(reader);
                    if (android != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'android' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // With input {"android":"a"} this throws naming 'ios'; the 'android' check runs only once
        // 'ios' is known to be present.
        if (ios == null) {
            throw new JsonDataException("Required property 'ios' missing at " + reader.getPath());
        } else if (android != null) {
            return new JSiteApp.Platform(ios, android);
        } else {
            throw new JsonDataException("Required property 'android' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Platform platform) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Rejects a null Platform before anything is written, so no half-open object is left in
        // the writer.
        Objects.requireNonNull(platform, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ios");
        this.stringAdapter.toJson(writer, platform.getIos());
        writer.name("android");
        this.stringAdapter.toJson(writer, platform.getAndroid());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Platform)";
    }
}
