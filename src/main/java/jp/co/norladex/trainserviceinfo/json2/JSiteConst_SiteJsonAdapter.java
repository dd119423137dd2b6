/*
 * Converts between JSiteConst.Site and a JSON object with string keys "app", "status" and
 * "position". fromJson reads entries in any order, matching names against a prebuilt options
 * table, and keeps each string in a local. Unknown keys are skipped and explicit nulls rejected on
 * the spot, and the Site is built only after the object has closed with all three present. toJson
 * emits the three keys in a fixed order through one shared String adapter obtained from Moshi in
 * the constructor.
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

public final class JSiteConst_SiteJsonAdapter extends JsonAdapter<JSiteConst.Site> {
    /**
     * Index 0 is app, 1 is status, 2 is position; changing this order requires changing the
     * branches in fromJson to match.
     */
    private final JsonReader.Options options = JsonReader.Options.of("app", "status", "position");
    private final JsonAdapter<String> stringAdapter;

    public JSiteConst_SiteJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The "app" argument is just the field name Moshi is given; the same adapter instance
        // reads and writes status and position too.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "app");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ctions.emptySet(), \"app\")");
        stringAdapter = adapter;
    }

    @Override
    public JSiteConst.Site fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String app = null;
        String status = null;
        String position = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // An unmatched name is not consumed by selectName, so skipName must run before
            // skipValue to step over the whole entry.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        // Repeated keys are allowed; each later value replaces the one stored
                        // before.
                        String positionValue = stringAdapter.fromJson(reader);
                        if (positionValue != null) {
                            position = positionValue;
                        } else {
                            // Only an explicit JSON null reaches this branch; an absent position
                            // is reported after the loop instead.
                            throw new JsonDataException("Non-null value 'position' was null at " + reader.getPath());
                        }
                    }
                } else {
                    String statusValue = stringAdapter.fromJson(reader);
                    if (statusValue != null) {
                        status = statusValue;
                    } else {
                        throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
                    }
                }
            } else {
                String appValue = stringAdapter.fromJson(reader);
                if (appValue != null) {
                    app = appValue;
                } else {
                    throw new JsonDataException("Non-null value 'app' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // These checks run only after reader.endObject(), in the order app, status, position. Only the
        // first missing field is reported.
        if (app == null) {
            throw new JsonDataException("Required property 'app' missing at " + reader.getPath());
        } else if (status == null) {
            throw new JsonDataException("Required property 'status' missing at " + reader.getPath());
        } else if (position != null) {
            return new JSiteConst.Site(app, status, position);
        } else {
            throw new JsonDataException("Required property 'position' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteConst.Site value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null Site fails before any token is written, leaving the writer unchanged.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        // All three keys are always written, in the order app, status, position, whatever order
        // they had on input.
        writer.beginObject();
        writer.name("app");
        stringAdapter.toJson(writer, value.getApp());
        writer.name("status");
        stringAdapter.toJson(writer, value.getStatus());
        writer.name("position");
        stringAdapter.toJson(writer, value.getPosition());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst.Site)";
    }
}
