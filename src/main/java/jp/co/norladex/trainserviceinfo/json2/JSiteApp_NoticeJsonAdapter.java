/*
 * Reads and writes JSiteApp.Notice, a JSON object with a nested object under "list" and a string
 * under "detail". The nested value goes to the adapter Moshi resolves for JSiteApp.Platform and
 * the string to a String adapter; both are fetched once in the constructor. fromJson gathers the
 * two values in any key order, ignores unknown keys and rejects explicit nulls. After the object
 * closes it fails if either key never appeared. toJson writes "list" and then "detail".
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
 * JSON adapter for {@link JSiteApp.Notice}
 * <pre>
 * {
 *   "list": {
 *     "ios":"",
 *     "android": ""
 *   },
 *   "detail": ""
 * }
 * </pre>
 */
public final class JSiteApp_NoticeJsonAdapter extends JsonAdapter<JSiteApp.Notice> {
    /**
     * Index 0 is "list" and index 1 is "detail", matching the case numbers in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Decodes the object found under "list".
     */
    private final JsonAdapter<JSiteApp.Platform> platformAdapter;
    private final JsonAdapter<String> stringAdapter;

    public JSiteApp_NoticeJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("list", "detail");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"list\", \"detail\")");
        this.options = of;
        JsonAdapter<JSiteApp.Platform> adapter = moshi.adapter(JSiteApp.Platform.class, SetsKt.emptySet(), "list");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<JSiteApp.P…tions.emptySet(), \"list\")");
        this.platformAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "detail");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<String>(St…ons.emptySet(), \"detail\")");
        this.stringAdapter = adapter2;
    }

    @Override
    public JSiteApp.Notice fromJson(JsonReader reader) throws IOException {
        JSiteApp.Platform list = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String detail = null;
        while (reader.hasNext()) {
            // A result of -1 means the key is neither of the two options; cases 0 and 1 correspond
            // to "list" and "detail".
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The platform adapter consumes the whole nested object, so the loop resumes
                    // at the next key of this object.
                    list = this.platformAdapter.fromJson(reader);
                    if (list != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
                case 1:
                    detail = this.stringAdapter.fromJson(reader);
                    if (detail != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'detail' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // For example, {"detail":"d"} leaves list null and fails here naming 'list', while an
        // object with only "list" fails on 'detail'.
        if (list == null) {
            throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
        } else if (detail != null) {
            return new JSiteApp.Notice(list, detail);
        } else {
            throw new JsonDataException("Required property 'detail' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Notice notice) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input fails fast; wrap this adapter with nullSafe() to emit JSON null instead.
        Objects.requireNonNull(notice, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("list");
        // The nested value is written by the same platform adapter that reads it, so the "list"
        // object keeps the shape fromJson expects.
        this.platformAdapter.toJson(writer, notice.getList());
        writer.name("detail");
        this.stringAdapter.toJson(writer, notice.getDetail());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Notice)";
    }
}
