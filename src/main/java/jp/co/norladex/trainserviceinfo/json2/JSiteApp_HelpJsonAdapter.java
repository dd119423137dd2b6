/*
 * Converts the help object's JSON into JSiteApp.Help and back. Five keys hold strings, and three
 * ("tutorial", "qa", "guide") hold nested objects decoded by the adapter Moshi resolves for
 * JSiteApp.Platform. fromJson collects each known key into a local, skips unknown keys and throws
 * on an explicit null. Only after the object closes does it check, in constructor order, that all
 * eight were present. toJson writes the same eight keys from the Help getters in that order,
 * sending each nested object through the Platform adapter.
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
 * JSON adapter for {@link JSiteApp.Help}
 * <pre>
 * {
 *   "service": "",
 *   "term_initial": "",
 *   "term": "",
 *   "tutorial": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "qa": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "guide": {
 *     "ios": "",
 *     "android": ""
 *   },
 *   "qanda": "",
 *   "info": ""
 * }
 * </pre>
 */
public final class JSiteApp_HelpJsonAdapter extends JsonAdapter<JSiteApp.Help> {
    /**
     * This order fixes the case numbers in fromJson: 0 service, 1 term_initial, 2 term, 3 tutorial, 4 qa,
     * 5 guide, 6 qanda, 7 info.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter instance is reused for all five string-valued keys.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Shared by the three nested-object keys; any error it raises while reading a nested value
     * surfaces from within this read.
     */
    private final JsonAdapter<JSiteApp.Platform> platformAdapter;

    /**
     * Both delegate adapters are looked up once here, so fromJson and toJson make no Moshi lookups
     * per call.
     */
    public JSiteApp_HelpJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("service", "term_initial", "term", "tutorial", "qa", "guide", "qanda", "info");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"s…\"guide\", \"qanda\", \"info\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "service");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ns.emptySet(), \"service\")");
        this.stringAdapter = adapter;
        JsonAdapter<JSiteApp.Platform> adapter2 = moshi.adapter(JSiteApp.Platform.class, SetsKt.emptySet(), "tutorial");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<JSiteApp.P…s.emptySet(), \"tutorial\")");
        this.platformAdapter = adapter2;
    }

    @Override
    public JSiteApp.Help fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String service = null;
        String termInitial = null;
        String term = null;
        JSiteApp.Platform tutorial = null;
        JSiteApp.Platform qa = null;
        JSiteApp.Platform guide = null;
        String qanda = null;
        String info = null;
        // Keys may come in any order; the loop runs until the object has no more names and fills
        // the eight locals as their keys appear.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are consumed together with their whole value, nested or not, and
                // ignored.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    service = this.stringAdapter.fromJson(reader);
                    if (service != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'service' was null at " + reader.getPath());
                // The error messages name the fields, not the keys.
                case 1:
                    termInitial = this.stringAdapter.fromJson(reader);
                    if (termInitial != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'termInitial' was null at " + reader.getPath());
                case 2:
                    term = this.stringAdapter.fromJson(reader);
                    if (term != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'term' was null at " + reader.getPath());
                case 3:
                    // Hands the whole nested object to the Platform adapter; if that adapter
                    // returns null for the value, the error below is thrown instead of storing it.
                    tutorial = this.platformAdapter.fromJson(reader);
                    if (tutorial != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'tutorial' was null at " + reader.getPath());
                case 4:
                    qa = this.platformAdapter.fromJson(reader);
                    if (qa != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'qa' was null at " + reader.getPath());
                case 5:
                    guide = this.platformAdapter.fromJson(reader);
                    if (guide != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'guide' was null at " + reader.getPath());
                case 6:
                    qanda = this.stringAdapter.fromJson(reader);
                    if (qanda != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'qanda' was null at " + reader.getPath());
                case 7:
                    info = this.stringAdapter.fromJson(reader);
                    if (info != null) {
                        break;
                    }
                    throw new JsonDataException("Non-null value 'info' was null at " + reader.getPath());
            }
        }
        // Consumes the closing brace; the required checks come after it so that every key has had
        // its chance to appear, wherever it sat in the object.
        reader.endObject();
        // Only the first missing property is reported: with "service" and "term_initial" both
        // absent, the error names 'service' and the rest are not checked.
        if (service == null) {
            throw new JsonDataException("Required property 'service' missing at " + reader.getPath());
        } else if (termInitial == null) {
            throw new JsonDataException("Required property 'termInitial' missing at " + reader.getPath());
        } else if (term == null) {
            throw new JsonDataException("Required property 'term' missing at " + reader.getPath());
        } else if (tutorial == null) {
            throw new JsonDataException("Required property 'tutorial' missing at " + reader.getPath());
        } else if (qa == null) {
            throw new JsonDataException("Required property 'qa' missing at " + reader.getPath());
        } else if (guide == null) {
            throw new JsonDataException("Required property 'guide' missing at " + reader.getPath());
        } else if (qanda == null) {
            throw new JsonDataException("Required property 'qanda' missing at " + reader.getPath());
        } else if (info != null) {
            // Reached only when all eight locals are non-null, so the Help constructor never
            // receives a null from this path.
            return new JSiteApp.Help(service, termInitial, term, tutorial, qa, guide, qanda, info);
        } else {
            throw new JsonDataException("Required property 'info' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp.Help help) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Writing a null Help fails here, before any output is produced.
        Objects.requireNonNull(help, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are written in the same order as fromJson's options list them, with "term_initial"
        // carrying getTermInitial().
        writer.name("service");
        this.stringAdapter.toJson(writer, help.getService());
        writer.name("term_initial");
        this.stringAdapter.toJson(writer, help.getTermInitial());
        writer.name("term");
        this.stringAdapter.toJson(writer, help.getTerm());
        writer.name("tutorial");
        this.platformAdapter.toJson(writer, help.getTutorial());
        writer.name("qa");
        this.platformAdapter.toJson(writer, help.getQa());
        writer.name("guide");
        this.platformAdapter.toJson(writer, help.getGuide());
        writer.name("qanda");
        this.stringAdapter.toJson(writer, help.getQanda());
        writer.name("info");
        this.stringAdapter.toJson(writer, help.getInfo());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp.Help)";
    }
}
