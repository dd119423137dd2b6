/*
 * Reads and writes JNotice as a JSON object with a single "informations" array, handing the array
 * to a List<JNotice.Info> adapter fetched from Moshi in the constructor. fromJson loops over the
 * object's names, keeps the last "informations" value seen and ignores other keys. It fails if
 * that value is null or missing. toJson writes the one key back.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class JNoticeJsonAdapter extends JsonAdapter<JNotice> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<JNotice.Info>> listOfInfoAdapter;

    public JNoticeJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("informations");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"informations\")");
        this.options = readerOptions;
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, JNotice.Info.class), SetsKt.emptySet(), "list");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<JNoti\u2026tions.emptySet(), \"list\")");
        this.listOfInfoAdapter = adapter;
    }

    @Override
    public JNotice fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();

        List<JNotice.Info> list = null;
        while (reader.hasNext()) {
            // 0 means the key "informations"; -1 means any other key, whose name and value are
            // skipped.
            int index = reader.selectName(this.options);
            switch(index) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    List<JNotice.Info> value = this.listOfInfoAdapter.fromJson(reader);
                    if (value == null) {
                        // The message names the property list, not the JSON key, so a report of
                        // 'list' refers to the "informations" entry.
                        throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
                    }

                    list = value;
            }
        }

        reader.endObject();
        // An object lacking the key, such as {"other":1}, reaches this point with list still null
        // and throws after endObject.
        if (list == null) {
            throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
        } else {
            return new JNotice(list);
        }
    }

    @Override
    public void toJson(JsonWriter writer, JNotice value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // Null input throws NullPointerException; wrap the adapter with nullSafe() to write JSON
        // null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("informations");
        this.listOfInfoAdapter.toJson(writer, value.getList());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JNotice)";
    }
}
