/*
 * Reads and writes JMstLine as a JSON object with one required key, "list". The constructor builds
 * the key options and asks Moshi once for an adapter for List<JMstLine.Item>, which decodes each
 * array element with the adapter Moshi resolves for Item. fromJson loops over the object's keys,
 * skips unknown ones and fails if "list" is missing or explicitly null. toJson writes the same
 * single key.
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

public final class JMstLineJsonAdapter extends JsonAdapter<JMstLine> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<JMstLine.Item>> listOfItemAdapter;

  public JMstLineJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // selectName yields 0 for "list" and -1 for anything else; the switch below relies on that
    // index.
    JsonReader.Options opts = JsonReader.Options.of("list");
    Intrinsics.checkExpressionValueIsNotNull(opts, "JsonReader.Options.of(\"list\")");
    this.options = opts;
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, JMstLine.Item.class),
            SetsKt.emptySet(), "list");
    Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<JMstL…tions.emptySet(), \"list\")");
    this.listOfItemAdapter = adapter;
  }

  @Override
  public JMstLine fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    List<JMstLine.Item> list = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          // On -1 the name is still unread, so it must be skipped along with its value or the loop
          // would not advance.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A duplicate "list" key replaces the earlier value.
          list = listOfItemAdapter.fromJson(reader);
          if (list == null) {
            throw new JsonDataException("Non-null value 'list' was null at " + reader.getPath());
          }
          break;
      }
    }
    reader.endObject();
    // Reached after the object closes, so "list" may sit anywhere among other keys. Example:
    // {"x":[]} fails here with "Required property 'list' missing".
    if (list == null) {
      throw new JsonDataException("Required property 'list' missing at " + reader.getPath());
    }

    return new JMstLine(list);
  }

  @Override
  public void toJson(JsonWriter writer, JMstLine value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    // A null JMstLine fails immediately instead of being written as JSON null.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("list");
    listOfItemAdapter.toJson(writer, value.getList());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JMstLine)";
  }
}
