/*
 * Moshi adapter that reads and writes JStatus2 as a JSON object with the keys time and areas,
 * handing the list elements to whatever adapter the Moshi instance supplies for a List of Area.
 * Reading accepts the keys in any order and skips unknown ones, but rejects the object if either
 * key is missing or holds null. Writing always emits both keys, in the order time then areas.
 */
package jp.co.norladex.trainserviceinfo.json1;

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

public final class JStatus2JsonAdapter extends JsonAdapter<JStatus2> {

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JStatus2)";
  }

  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<JStatus2.Area>> listOfAreaAdapter;

  public JStatus2JsonAdapter(Moshi moshi) {
    // Option indexes match the switch cases in fromJson, with 0 for time and 1 for areas, so
    // reordering the names here means reordering the cases too.
    this.options = JsonReader.Options
        .of("time", "areas");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "time");
    this.listOfAreaAdapter = moshi.adapter(Types.newParameterizedType(List.class, JStatus2.Area.class), SetsKt.emptySet(), "areas");
  }

  @Override
  public JStatus2 fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String time = null;
    List<JStatus2.Area> areas = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // selectName returns -1 for any key outside the options, and both that name and its whole
        // value, nested or not, are skipped.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          String timeValue = this.stringAdapter.fromJson(reader);
          if (timeValue == null) {
            throw new JsonDataException("Non-null value 'time' was null at " + reader.getPath());
          }
          // If a key repeats, the later value overwrites the earlier one.
          time = timeValue;
          break;
        }
        case 1: {
          List<JStatus2.Area> areasValue = this.listOfAreaAdapter.fromJson(reader);
          if (areasValue == null) {
            throw new JsonDataException("Non-null value 'areas' was null at " + reader.getPath());
          }
          areas = areasValue;
          break;
        }
      }
    }
    reader.endObject();
    // A null local here can only mean the key never appeared, because null values were already
    // rejected inside the loop.
    if (time == null) {
      throw new JsonDataException("Required property 'time' missing at " + reader.getPath());
    }
    if (areas == null) {
      throw new JsonDataException("Required property 'areas' missing at " + reader.getPath());
    }
    return new JStatus2(time, areas);
  }

  @Override
  public void toJson(JsonWriter writer, JStatus2 value) throws IOException {
    // Only the JStatus2 itself is checked here; its fields are handed to the delegate adapters as
    // they are.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("time");
    this.stringAdapter.toJson(writer, value.getTime());
    writer.name("areas");
    this.listOfAreaAdapter.toJson(writer, value.getAreas());
    writer.endObject();
  }
}
