/*
 * Reads and writes JMstArea.Item as a JSON object with two required keys, "area_id" (a long) and
 * "area_name" (a string). The constructor fetches a Long adapter and a String adapter from Moshi
 * once, and both methods reuse them. fromJson collects the two values in any key order, ignores
 * other keys and only builds the Item after the object closes, once both were seen. toJson always
 * writes area_id first and area_name second.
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

public final class JMstArea_ItemJsonAdapter extends JsonAdapter<JMstArea.Item> {
  private final JsonReader.Options options;

  private final JsonAdapter<Long> longAdapter;

  private final JsonAdapter<String> stringAdapter;

  public JMstArea_ItemJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // Index 0 is "area_id" and index 1 is "area_name"; the case labels in fromJson depend on this
    // order.
    JsonReader.Options opts = JsonReader.Options.of("area_id", "area_name");
    Intrinsics.checkExpressionValueIsNotNull(opts, "JsonReader.Options.of(\"area_id\", \"area_name\")");
    this.options = opts;
    // Requested for the primitive long type but stored as JsonAdapter<Long>, so values come back
    // boxed and are null-checked in fromJson.
    JsonAdapter idAdapter = moshi.adapter(long.class,
            SetsKt.emptySet(), "id");
    Intrinsics.checkExpressionValueIsNotNull(idAdapter, "moshi.adapter<Long>(Long…ections.emptySet(), \"id\")");
    this.longAdapter = idAdapter;
    JsonAdapter nameAdapter = moshi.adapter(String.class,
            SetsKt.emptySet(), "name");
    Intrinsics.checkExpressionValueIsNotNull(nameAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
    this.stringAdapter = nameAdapter;
  }

  @Override
  public JMstArea.Item fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    // Null here means "key not seen yet", which keeps a real 0 id apart from a missing one.
    Long id = null;
    String name = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // An explicit JSON null for area_id is an error, distinct from the key being absent,
          // which is only caught after the loop.
          Long idValue = longAdapter.fromJson(reader);
          if (idValue == null) {
            String message = "Non-null value 'id' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          id = idValue.longValue();
          break;
        case 1:
          // A repeated "area_name" key overwrites the earlier value; the same holds for "area_id".
          name = stringAdapter.fromJson(reader);
          if (name == null) {
            String message = "Non-null value 'name' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          break;
      }
    }
    reader.endObject();
    // Checked after endObject so both keys can arrive in any order. Example: {"area_name":"X"}
    // passes the loop but fails here with "Required property 'id' missing".
    if (id == null) {
      String message = "Required property 'id' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }
    long longValue = id.longValue();

    if (name == null) {
      String message = "Required property 'name' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }

    return new JMstArea.Item(longValue, name);
  }

  @Override
  public void toJson(JsonWriter writer, JMstArea.Item value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("area_id");
    // The primitive id is boxed to Long to fit the adapter's type.
    longAdapter.toJson(writer, value.getId());
    writer.name("area_name");
    stringAdapter.toJson(writer, value.getName());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JMstArea.Item)";
  }
}
