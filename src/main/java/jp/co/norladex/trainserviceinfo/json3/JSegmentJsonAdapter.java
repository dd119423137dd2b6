/*
 * Moshi adapter for JSegment that reads an object with a single "list" key and writes the same
 * shape back. The list itself goes to an adapter for List<JSegment.Item> obtained from Moshi at
 * construction, so the rules for each item live in that adapter. Reading requires the list to be
 * present and non-null, and any other key is skipped.
 */
package jp.co.norladex.trainserviceinfo.json3;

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

/**
 * Reads and writes JSegment as {"list": [...]} and hands each element to the adapter Moshi
 * supplies for JSegment.Item.
 */
public final class JSegmentJsonAdapter extends JsonAdapter<JSegment> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<JSegment.Item>> listOfItemAdapter;

  public JSegmentJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkParameterIsNotNull(moshi, "moshi");
    // Index 0 of these options is the "list" key, which is case 0 in fromJson.
    this.options = JsonReader.Options.of("list");
    // Resolved once here and reused for every read and write.
    this.listOfItemAdapter = moshi.adapter(
            Types.newParameterizedType(List.class, JSegment.Item.class), SetsKt.emptySet(), "items");
  }

  @Override
  public JSegment fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkParameterIsNotNull(reader, "reader");
    reader.beginObject();
    List<JSegment.Item> items = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // selectName returns -1 for a name not in options without consuming it, so the name and
        // then its value are both skipped.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          items = listOfItemAdapter.fromJson(reader);
          if (items == null) {
            throw new JsonDataException("Non-null value 'items' was null at " + reader.getPath());
          }
          break;
      }
    }
    reader.endObject();
    // A repeated "list" key overwrites the earlier value; this error is reached only when the key
    // never appeared, once the whole object has been read.
    if (items == null) {
      throw new JsonDataException("Required property 'items' missing at " + reader.getPath());
    }

    return new JSegment(items);
  }

  @Override
  public void toJson(JsonWriter writer, JSegment value) throws IOException {
    Intrinsics.checkParameterIsNotNull(writer, "writer");
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("list");
    listOfItemAdapter.toJson(writer, value.getItems());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JSegment)";
  }
}
