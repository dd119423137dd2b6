/*
 * Converts JMstSection to and from a JSON object whose only key, "list", holds an array of items.
 * Reading and writing both pass the array to a List adapter taken from the Moshi instance at
 * construction, so each element is handled by whatever adapter Moshi supplies for
 * JMstSection.Item. fromJson rejects a null or absent "list" and skips every other key.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class JMstSectionJsonAdapter extends JsonAdapter<JMstSection> {
    
    private final JsonReader.Options options;
    
    private final JsonAdapter<List<JMstSection.Item>> listOfItemAdapter;
    
    public JMstSectionJsonAdapter(Moshi moshi) {
        super();
        options = JsonReader.Options.of("list");
        listOfItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, JMstSection.Item.class), SetsKt.emptySet(), "list");
    }

    @Override
    public JMstSection fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<JMstSection.Item> list = null;
        while (reader.hasNext()) {
            // Returns 0 for "list" and -1 for any other name; a repeated "list" key simply
            // overwrites the value read earlier.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                }
                list = listOfItemAdapter.fromJson(reader);
                if (list == null) {
                    throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
                }
                continue;
            }
            // Unknown names are skipped together with their values.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // Checked after endObject, so an object with no "list" key, such as {}, fails here instead
        // of yielding a section with a null list.
        if (list == null) {
            throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
        }

        return new JMstSection(list);
    }

    @Override
    public void toJson(JsonWriter writer, JMstSection value) throws IOException {
        // Nulls are refused rather than written as JSON null; callers that need null output must
        // wrap the adapter with nullSafe(), as the message says.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("list");
        listOfItemAdapter.toJson(writer, value.getList());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JMstSection)";
    }
}
