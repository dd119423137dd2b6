/*
 * Reads and writes JMstArea as a JSON object with one required key, "list". The constructor builds
 * the key options and asks Moshi once for an adapter for List<JMstArea.Item>; that adapter then
 * decodes each array element with the adapter Moshi resolves for Item. fromJson walks the object's
 * keys, skips unknown ones and fails when "list" is missing or explicitly null. toJson writes the
 * same one-key shape back out.
 */
package jp.co.norladex.trainserviceinfo.json2;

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

public final class JMstAreaJsonAdapter extends JsonAdapter<JMstArea> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<JMstArea.Item>> listOfItemAdapter;

  public JMstAreaJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // selectName returns 0 for "list" and -1 for any other key, which is what the switch in
    // fromJson branches on.
    JsonReader.Options opts = JsonReader.Options.of("list");
    Intrinsics.checkExpressionValueIsNotNull(opts, "JsonReader.Options.of(\"list\")");
    this.options = opts;
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, JMstArea.Item.class),
            SetsKt.emptySet(), "list");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<JMstA…tions.emptySet(), \"list\")");
    this.listOfItemAdapter = adapter;
  }

  @Override
  public JMstArea fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    List<JMstArea.Item> list = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          // A -1 from selectName leaves the name unread, so both skipName and skipValue are needed
          // for the loop to move to the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // If "list" appears twice, the later value replaces the earlier one.
          list = listOfItemAdapter.fromJson(reader);
          if (list == null) {
            throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
          }
          break;
      }
    }
    reader.endObject();
    // Runs after the whole object is read, so "list" may come at any position. Example: {} or
    // {"other":1} both end here with a "Required property 'list' missing" error.
    if (list == null) {
      throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
    }

    return new JMstArea(list);
  }

  @Override
  public void toJson(JsonWriter writer, JMstArea value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    // A null JMstArea is rejected here instead of being written as JSON null; the message points
    // to nullSafe() for that case.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("list");
    listOfItemAdapter.toJson(writer, value.getList());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JMstArea)";
  }
}
