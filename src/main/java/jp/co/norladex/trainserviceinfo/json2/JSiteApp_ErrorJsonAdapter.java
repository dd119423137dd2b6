/*
 * Maps a two-key JSON object onto JSiteApp.Error and back, using one shared String adapter for
 * both values. fromJson walks the object's keys against the precomputed options, skips unknown
 * keys and rejects explicit nulls; once the object closes it requires both values before building
 * the Error. toJson writes both keys in a fixed order from the Error's getters. The adapter holds
 * no per-call state, so one instance can serve any number of reads and writes.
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
 * JSON adapter for {@link JSiteApp.Error}
 * <pre>
 * {
 *   "westjr": "",
 *   "status": ""
 * }
 * </pre>
 */
public final class JSiteApp_ErrorJsonAdapter extends JsonAdapter<JSiteApp.Error> {
    /**
     * Names are listed in the order the switch in fromJson numbers them: index 0 is "westjr", 1 is
     * "status".
     */
    private final JsonReader.Options options;
    /**
     * Serves both keys, since both hold strings.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Built once with the Moshi instance, so the String adapter is looked up here rather than on
     * each read.
     */
    public JSiteApp_ErrorJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("westjr", "status");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"westjr\", \"status\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "westjr");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ons.emptySet(), \"westjr\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JSiteApp.Error fromJson(JsonReader reader) throws IOException {
        String westjr = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String status = null;
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed; that case
            // skips both name and value, so extra keys in the input are tolerated.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value; only a null result stops the
                    // read.
                    westjr = this.stringAdapter.fromJson(reader);
                    if (westjr != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'westjr' was null at " + reader.getPath());
                case 1:
                    status = this.stringAdapter.fromJson(reader);
                    if (status != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // Checks run in field order, so input {} reports 'westjr' first, while {"westjr":"x"}
        // passes that check and fails on 'status'.
        if (westjr == null) {
            throw new JsonDataException("Required property 'westjr' missing at " + reader.getPath());
        } else if (status != null) {
            return new JSiteApp.Error(westjr, status);
        } else {
            throw new JsonDataException("Required property 'status' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Error error) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null Error is refused here rather than written as JSON null; the message points to
        // nullSafe() for callers that need null output.
        Objects.requireNonNull(error, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written under the same names fromJson reads, so output read back gives an equal Error.
        writer.name("westjr");
        this.stringAdapter.toJson(writer, error.getCompany());
        writer.name("status");
        this.stringAdapter.toJson(writer, error.getStatus());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Error)";
    }
}
