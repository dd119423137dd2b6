/*
 * Reads and writes JMstLine.Item as a JSON object with nine keys, seven required and three range
 * strings optional. The constructor fetches the needed adapters from Moshi once. fromJson keeps a
 * "not seen" null for each key, fills them in any key order, skips unknown keys and throws on an
 * explicit null for a required key. After the object closes it checks that every required key was
 * present and passes the values positionally to the Item constructor. toJson writes all nine keys
 * in a fixed order.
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

public final class JMstLine_ItemJsonAdapter extends JsonAdapter<JMstLine.Item> {
  private final JsonReader.Options options;

  private final JsonAdapter<Long> longAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public JMstLine_ItemJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // The indices 0 to 8 follow this list and must match the case labels in fromJson; inserting a
    // key in the middle shifts every later case.
    JsonReader.Options opts = JsonReader.Options.of("line_id", "line_order", "line_name", "line_name_disp",
        "range_text", "range_from", "range_to",
        "area_id", "section_id");
    Intrinsics.checkExpressionValueIsNotNull(opts, "JsonReader.Options.of(\"l… \"area_id\", \"section_id\")");
    this.options = opts;
    // The same longAdapter serves id, area and section, and stringAdapter serves name and
    // displayName.
    JsonAdapter idAdapter = moshi.adapter(long.class,
            SetsKt.emptySet(), "id");
    Intrinsics.checkExpressionValueIsNotNull(idAdapter, "moshi.adapter<Long>(Long…ections.emptySet(), \"id\")");
    this.longAdapter = idAdapter;
    JsonAdapter orderAdapter = moshi.adapter(int.class,
            SetsKt.emptySet(), "order");
    Intrinsics.checkExpressionValueIsNotNull(orderAdapter, "moshi.adapter<Int>(Int::…ions.emptySet(), \"order\")");
    this.intAdapter = orderAdapter;
    JsonAdapter nameAdapter = moshi.adapter(String.class,
            SetsKt.emptySet(), "name");
    Intrinsics.checkExpressionValueIsNotNull(nameAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
    this.stringAdapter = nameAdapter;
    // Requested for String.class just like stringAdapter. The optional behaviour of the three
    // range fields comes from fromJson not null-checking what this adapter returns, not from a
    // different adapter type.
    JsonAdapter rangeAdapter = moshi.adapter(String.class,
            SetsKt.emptySet(), "range");
    Intrinsics.checkExpressionValueIsNotNull(rangeAdapter, "moshi.adapter<String?>(S…ions.emptySet(), \"range\")");
    this.nullableStringAdapter = rangeAdapter;
  }

  @Override
  public JMstLine.Item fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    // Each boxed local starts null to mean "key not seen", so a real 0 for id, order, area or
    // section is told apart from a missing key.
    Long id = null;
    Integer order = null;
    String name = null;
    String displayName = null;
    String range = null;
    String rangeFrom = null;
    String rangeTo = null;
    Long area = null;
    Long section = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // An explicit JSON null for a required number is reported here; an absent key is only
          // caught after the loop.
          Long idValue = longAdapter.fromJson(reader);
          if (idValue == null) {
            String message = "Non-null value 'id' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          id = idValue.longValue();
          break;
        case 1:
          Integer orderValue = intAdapter.fromJson(reader);
          if (orderValue == null) {
            String message = "Non-null value 'order' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          order = orderValue.intValue();
          break;
        case 2:
          name = stringAdapter.fromJson(reader);
          if (name == null) {
            String message = "Non-null value 'name' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          break;
        case 3:
          displayName = stringAdapter.fromJson(reader);
          if (displayName == null) {
            String message = "Non-null value 'displayName' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          break;
        case 4:
          // An explicit JSON null and an absent "range_text" both leave range null, without error;
          // the same applies to "range_from" and "range_to".
          range = nullableStringAdapter.fromJson(reader);
          break;
        case 5:
          rangeFrom = nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          rangeTo = nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          Long areaValue = longAdapter.fromJson(reader);
          if (areaValue == null) {
            String message = "Non-null value 'area' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          area = areaValue.longValue();
          break;
        case 8:
          Long sectionValue = longAdapter.fromJson(reader);
          if (sectionValue == null) {
            String message = "Non-null value 'section' was null at " + reader.getPath();
            throw new JsonDataException(message);
          }
          section = sectionValue.longValue();
          break;
      }
    }
    reader.endObject();
    // The required checks run in a fixed order: id, order, name, displayName, area, section, and
    // only the first gap is reported. Example: an object lacking both "line_order" and "area_id"
    // fails with "Required property 'order' missing".
    if (id == null) {
      String message = "Required property 'id' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }
    long longValue = id.longValue();

    if (order == null) {
      String message = "Required property 'order' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }
    int intValue = order.intValue();

    if (name == null) {
      String message = "Required property 'name' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }

    if (displayName == null) {
      String message = "Required property 'displayName' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }

    // area and section are required even though JMstLine.Item stores them as plain longs with no
    // null check of its own; this is where their absence is caught.
    if (area == null) {
      String message = "Required property 'area' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }
    long areaId = area.longValue();

    if (section == null) {
      String message = "Required property 'section' missing at " + reader.getPath();
      throw new JsonDataException(message);
    }
    long sectionId = section.longValue();

    // Arguments go by position, so swapping areaId and sectionId would silently exchange the two ids.
    return new JMstLine.Item(longValue, intValue, name, displayName, range,
        rangeFrom, rangeTo, areaId, sectionId);
  }

  @Override
  public void toJson(JsonWriter writer, JMstLine.Item value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("line_id");
    // Primitive values from the getters are boxed to fit the Long and Integer adapters.
    longAdapter.toJson(writer, value.getId());
    writer.name("line_order");
    intAdapter.toJson(writer, value.getOrder());
    writer.name("line_name");
    stringAdapter.toJson(writer, value.getName());
    writer.name("line_name_disp");
    stringAdapter.toJson(writer, value.getDisplayName());
    writer.name("range_text");
    // A null range is passed straight to nullableStringAdapter, so null optional fields still go
    // through the adapter rather than being skipped here.
    nullableStringAdapter.toJson(writer, value.getRange());
    writer.name("range_from");
    nullableStringAdapter.toJson(writer, value.getRangeFrom());
    writer.name("range_to");
    nullableStringAdapter.toJson(writer, value.getRangeTo());
    writer.name("area_id");
    longAdapter.toJson(writer, value.getArea());
    writer.name("section_id");
    longAdapter.toJson(writer, value.getSection());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JMstLine.Item)";
  }
}
