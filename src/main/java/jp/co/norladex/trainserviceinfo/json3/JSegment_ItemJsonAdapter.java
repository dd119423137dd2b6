/*
 * Moshi adapter that turns one JSON object into a JSegment.Item and back. fromJson stores each of
 * the four values in a nullable local as its key appears, in any order, and builds the item only
 * after the object ends and every local is set. toJson writes the same four keys in a fixed order.
 * One long adapter serves both ids and one string adapter serves both names, each obtained from
 * Moshi once in the constructor.
 */
package jp.co.norladex.trainserviceinfo.json3;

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
 * Maps key_id, key_name, value_id and value_name. All four keys are required and none may be null.
 */
public final class JSegment_ItemJsonAdapter extends JsonAdapter<JSegment.Item> {
  private final JsonReader.Options options;

  private final JsonAdapter<Long> longAdapter;

  private final JsonAdapter<String> stringAdapter;

  public JSegment_ItemJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // The position of each name here is its case number in fromJson.
    this.options = JsonReader.Options.of("key_id", "key_name", "value_id", "value_name");
    // This one long adapter is shared by key_id and value_id, and the string adapter below by
    // key_name and value_name.
    this.longAdapter = moshi.adapter(long.class, SetsKt.emptySet(), "keyId");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "keyName");
  }

  @Override
  public JSegment.Item fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    // Boxed locals start as null so that null means a key not yet seen; a key that appears twice
    // keeps its last value.
    Long keyId = null;
    String keyName = null;
    Long valueId = null;
    String valueName = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // selectName leaves an unknown name unconsumed, so skipName and then skipValue together
        // drop the whole member.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          keyId = longAdapter.fromJson(reader);
          if (keyId == null) {
            throw new JsonDataException("Non-null value 'keyId' was null at " + reader.getPath());
          }
          break;
        case 1:
          keyName = stringAdapter.fromJson(reader);
          if (keyName == null) {
            throw new JsonDataException("Non-null value 'keyName' was null at " + reader.getPath());
          }
          break;
        case 2:
          valueId = longAdapter.fromJson(reader);
          if (valueId == null) {
            throw new JsonDataException("Non-null value 'valueId' was null at " + reader.getPath());
          }
          break;
        case 3:
          valueName = stringAdapter.fromJson(reader);
          if (valueName == null) {
            throw new JsonDataException(
                    "Non-null value 'valueName' was null at " + reader.getPath());
          }
          break;
      }
    }
    reader.endObject();
    // These run only after the object has been fully read, so a missing key is reported no matter
    // where it would have appeared.
    if (keyId == null) {
      throw new JsonDataException("Required property 'keyId' missing at " + reader.getPath());
    }
    if (keyName == null) {
      throw new JsonDataException("Required property 'keyName' missing at " + reader.getPath());
    }
    if (valueId == null) {
      throw new JsonDataException("Required property 'valueId' missing at " + reader.getPath());
    }
    if (valueName == null) {
      throw new JsonDataException("Required property 'valueName' missing at " + reader.getPath());
    }

    // The checks above have ruled out null for both ids, so longValue cannot throw here.
    return new JSegment.Item(keyId.longValue(), keyName, valueId.longValue(), valueName);
  }

  @Override
  public void toJson(JsonWriter writer, JSegment.Item value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    // Keys are written as key_id, key_name, value_id, value_name; fromJson accepts them in any
    // order, so this order is not needed for reading back.
    writer.beginObject();
    writer.name("key_id");
    longAdapter.toJson(writer, value.getKeyId());
    writer.name("key_name");
    stringAdapter.toJson(writer, value.getKeyName());
    writer.name("value_id");
    longAdapter.toJson(writer, value.getValueId());
    writer.name("value_name");
    stringAdapter.toJson(writer, value.getValueName());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JSegment.Item)";
  }
}
