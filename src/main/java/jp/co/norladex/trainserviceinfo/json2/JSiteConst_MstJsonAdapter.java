/*
 * Converts between JSiteConst.Mst and a JSON object with string keys "area", "section" and "line".
 * fromJson walks the object's entries, matches each name against a prebuilt options table and
 * stores the string it reads, rejecting explicit nulls as soon as they appear. A missing key is
 * caught only after the object closes. toJson writes the same three keys in fixed order, using the
 * one String adapter fetched from Moshi in the constructor.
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

public final class JSiteConst_MstJsonAdapter extends JsonAdapter<JSiteConst.Mst> {
    /**
     * The order of names sets the indices that fromJson branches on: 0 is area, 1 is section, 2 is
     * line; selectName returns -1 for any other name.
     */
    private final JsonReader.Options options = JsonReader.Options.of("area", "section", "line");
    private final JsonAdapter<String> stringAdapter;

    public JSiteConst_MstJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // A single String adapter is looked up once and reused for section and line as well;
        // "area" is only the field name given to Moshi for this lookup.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "area");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…tions.emptySet(), \"area\")");
        stringAdapter = adapter;
    }

    @Override
    public JSiteConst.Mst fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String area = null;
        String section = null;
        String line = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Both skips are needed because an unmatched selectName leaves the name unconsumed;
            // skipping only the value would leave the reader on the name.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        // If a key appears twice, each read overwrites the local, so the last
                        // occurrence wins.
                        String lineValue = stringAdapter.fromJson(reader);
                        if (lineValue != null) {
                            line = lineValue;
                        } else {
                            // A key that is present but set to JSON null fails here at once, with
                            // the path of the offending value.
                            throw new JsonDataException("Non-null value 'line' was null at " + reader.getPath());
                        }
                    }
                } else {
                    String sectionValue = stringAdapter.fromJson(reader);
                    if (sectionValue != null) {
                        section = sectionValue;
                    } else {
                        throw new JsonDataException("Non-null value 'section' was null at " + reader.getPath());
                    }
                }
            } else {
                String areaValue = stringAdapter.fromJson(reader);
                if (areaValue != null) {
                    area = areaValue;
                } else {
                    throw new JsonDataException("Non-null value 'area' was null at " + reader.getPath());
                }
            }
        }
        reader.endObject();
        // Checked in the fixed order area, section, line, so input lacking both section and line
        // reports only section.
        if (area == null) {
            throw new JsonDataException("Required property 'area' missing at " + reader.getPath());
        } else if (section == null) {
            throw new JsonDataException("Required property 'section' missing at " + reader.getPath());
        } else if (line != null) {
            return new JSiteConst.Mst(area, section, line);
        } else {
            throw new JsonDataException("Required property 'line' missing at " + reader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, JSiteConst.Mst value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null value throws before beginObject, so nothing has been written to the writer when
        // it fails.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("area");
        stringAdapter.toJson(writer, value.getArea());
        writer.name("section");
        stringAdapter.toJson(writer, value.getSection());
        writer.name("line");
        stringAdapter.toJson(writer, value.getLine());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteConst.Mst)";
    }
}
