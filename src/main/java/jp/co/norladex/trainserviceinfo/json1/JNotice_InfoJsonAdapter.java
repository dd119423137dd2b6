/*
 * Maps one JSON object with the string fields "informationId", "date", "headline" and "contents"
 * to and from JNotice.Info. A single String adapter, fetched once from Moshi, reads and writes all
 * four values. fromJson stores each field in a local as its name arrives, in any order, and skips
 * unknown keys. Only after the object closes does it check that all four were seen before building
 * Info. toJson writes the four keys in the fixed order above.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

public final class JNotice_InfoJsonAdapter extends JsonAdapter<JNotice.Info> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public JNotice_InfoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // Option indexes 0 to 3 follow this order and must stay aligned with the case labels in
        // fromJson.
        JsonReader.Options readerOptions = JsonReader.Options.of("informationId", "date", "headline", "contents");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"i\u2026, \"headline\", \"contents\")");
        this.options = readerOptions;
        // Shared by all four fields, since each one is a plain String.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026ections.emptySet(), \"id\")");
        this.stringAdapter = adapter;
    }

    @Override
    public JNotice.Info fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        String id = null;
        String date = null;
        String headline = null;
        String contents = null;
        while(reader.hasNext()) {
        // selectName returns 0 to 3 for the known keys and -1 otherwise; a repeated key overwrites
        // the earlier value.
        switch(reader.selectName(this.options)) {
            case -1:
                reader.skipName();
                reader.skipValue();
                break;
            case 0:
                String idValue = this.stringAdapter.fromJson(reader);
                // A JSON null for a field is rejected at once; the message says 'id' although the
                // JSON key is "informationId".
                if (idValue == null) {
                    {throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());}
                }

                id = idValue;
                break;
            case 1:
                String dateValue = this.stringAdapter.fromJson(reader);
                if (dateValue == null) {
                    {throw new JsonDataException("Non-null value 'date' was null at " + reader.getPath());}
                }

                date = dateValue;
                break;
            case 2:
                String headlineValue = this.stringAdapter.fromJson(reader);
                if (headlineValue == null) {
                    {throw new JsonDataException("Non-null value 'headline' was null at " + reader.getPath());}
                }

                headline = headlineValue;
                break;
            case 3:
                String contentsValue = this.stringAdapter.fromJson(reader);
                if (contentsValue == null) {
                    {throw new JsonDataException("Non-null value 'contents' was null at " + reader.getPath());}
                }

                // This last case needs no break because the switch ends here.
                contents = contentsValue;
        }
    }

        reader.endObject();
        // Missing fields are checked in the order id, date, headline, contents, so
        // {"headline":"h"} reports 'id' even though date and contents are also absent.
        if (id == null) {
            {throw new JsonDataException("Required property 'id' missing at " + reader.getPath());}
        } else if (date == null) {
            {throw new JsonDataException("Required property 'date' missing at " + reader.getPath());}
        } else if (headline == null) {
            {throw new JsonDataException("Required property 'headline' missing at " + reader.getPath());}
        } else if (contents == null) {
            {throw new JsonDataException("Required property 'contents' missing at " + reader.getPath());}
        } else {
            return new JNotice.Info(id, date, headline, contents);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JNotice.Info value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws NullPointerException rather than writing JSON null; nullSafe() handles
        // nullable values.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("informationId");
        // These getters never return null, because Info's constructor rejects nulls.
        this.stringAdapter.toJson(writer, value.getInformationId());
        writer.name("date");
        this.stringAdapter.toJson(writer, value.getDate());
        writer.name("headline");
        this.stringAdapter.toJson(writer, value.getHeadline());
        writer.name("contents");
        this.stringAdapter.toJson(writer, value.getContents());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JNotice.Info)";
    }
}
