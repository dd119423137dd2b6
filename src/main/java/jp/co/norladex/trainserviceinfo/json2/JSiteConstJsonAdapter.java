/*
 * Reads and writes JSiteConst as an object holding two nested objects, "site" and "mst". Each
 * nested value is delegated to the adapter Moshi resolves for JSiteConst.Site or JSiteConst.Mst,
 * both of which are obtained once in the constructor. fromJson collects the two in any order,
 * skips unknown keys and throws on an explicit null; after the object closes it requires both
 * before calling the JSiteConst constructor. toJson writes both nested objects back through the
 * same delegates.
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
 * JSON adapter for {@link JSiteConst}
 * <pre>
 * {
 *   "site": { ... JSiteConst.Site ... },
 *   "mst":  { ... JSiteConst.Mst  ... }
 * }
 *
 * "site": {
 *   "app": "",
 *   "status": "",
 *   "position": ""
 * }
 *
 * "mst": {
 *   "area": "",
 *   "section": "",
 *   "line": ""
 * }
 * </pre>
 */
public final class JSiteConstJsonAdapter extends JsonAdapter<JSiteConst> {
    /**
     * Index 0 is "site" and index 1 is "mst", matching the case numbers in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Delegates read and write the whole nested object, so their own checks on its keys apply
     * inside this read.
     */
    private final JsonAdapter<JSiteConst.Site> siteAdapter;
    private final JsonAdapter<JSiteConst.Mst> mstAdapter;

    /**
     * Fetching both delegates here means each later call reuses them with no further Moshi
     * lookups.
     */
    public JSiteConstJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("site", "mst");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"site\", \"mst\")");
        this.options = of;
        JsonAdapter<JSiteConst.Site> adapter = moshi.adapter(JSiteConst.Site.class, SetsKt.emptySet(), "site");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<JSiteConst…tions.emptySet(), \"site\")");
        this.siteAdapter = adapter;
        JsonAdapter<JSiteConst.Mst> adapter2 = moshi.adapter(JSiteConst.Mst.class, SetsKt.emptySet(), "mst");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<JSiteConst…ctions.emptySet(), \"mst\")");
        this.mstAdapter = adapter2;
    }

    @Override
    public JSiteConst fromJson(JsonReader reader) throws IOException {
        JSiteConst.Site site = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        JSiteConst.Mst mst = null;
        while (reader.hasNext()) {
            // Case 0 is "site" and case 1 is "mst"; -1 covers any other key, which is skipped
            // together with its value, including nested objects.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // The delegate consumes the entire nested object, so the loop continues at the
                    // next key of the outer object.
                    site = this.siteAdapter.fromJson(reader);
                    if (site != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'site' was null at " + reader.getPath());
                case 1:
                    mst = this.mstAdapter.fromJson(reader);
                    if (mst != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'mst' was null at " + reader.getPath());
            }
        }
        reader.endObject();
        // Input {"mst":{...}} fails here naming 'site'; the 'mst' check runs only after 'site' is
        // known to be present.
        if (site == null) {
            throw new JsonDataException("Required property 'site' missing at " + reader.getPath());
        } else if (mst != null) {
            return new JSiteConst(site, mst);
        } else {
            throw new JsonDataException("Required property 'mst' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteConst value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null JSiteConst is refused before the opening brace is written.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Nested values are written under the same keys that fromJson reads.
        writer.name("site");
        this.siteAdapter.toJson(writer, value.getSite());
        writer.name("mst");
        this.mstAdapter.toJson(writer, value.getMst());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst)";
    }
}
