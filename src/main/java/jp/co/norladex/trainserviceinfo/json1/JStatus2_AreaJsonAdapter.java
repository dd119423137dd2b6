/*
 * Moshi adapter mapping JStatus2.Area to and from a JSON object whose key areaId feeds the id
 * field and whose key info feeds info. Both values pass through Moshi's primitive long and int
 * adapters. Unknown keys are skipped, while a missing key or a null result fails with
 * JsonDataException. Writing always emits areaId then info.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

public final class JStatus2_AreaJsonAdapter extends JsonAdapter<JStatus2.Area> {

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JStatus2.Area)";
  }

  private final JsonReader.Options options;

  private final JsonAdapter<Long> longAdapter;

  private final JsonAdapter<Integer> intAdapter;

  public JStatus2_AreaJsonAdapter(Moshi moshi) {
    // Index 0 is areaId and index 1 is info, matching the switch cases in fromJson.
    this.options = JsonReader.Options
        .of("areaId", "info");
    this.longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "id");
    this.intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "info");
  }

  @Override
  public JStatus2.Area fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Kept boxed so that null can mark a key not yet seen, because neither field has a default.
    Long id = null;
    Integer info = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          Long idValue = this.longAdapter.fromJson(reader);
          if (idValue == null) {
            throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
          }
          id = idValue;
          break;
        }
        case 1: {
          Integer infoValue = this.intAdapter.fromJson(reader);
          if (infoValue == null) {
            throw new JsonDataException("Non-null value 'info' was null at " + reader.getPath());
          }
          info = infoValue;
          break;
        }
      }
    }
    reader.endObject();
    // Zero is a valid value and distinct from absent: {"areaId":0,"info":0} builds Area(id=0,
    // info=0), while {"info":0} fails at this check.
    if (id == null) {
      throw new JsonDataException("Required property 'id' missing at " + reader.getPath());
    }
    if (info == null) {
      throw new JsonDataException("Required property 'info' missing at " + reader.getPath());
    }
    return new JStatus2.Area(id.longValue(), info.intValue());
  }

  @Override
  public void toJson(JsonWriter writer, JStatus2.Area value) throws IOException {
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("areaId");
    // The values are boxed only to pass through the adapters; id 7 with info 1 is written as
    // {"areaId":7,"info":1}.
    this.longAdapter.toJson(writer, Long.valueOf(value.getId()));
    writer.name("info");
    this.intAdapter.toJson(writer, Integer.valueOf(value.getInfo()));
    writer.endObject();
  }
}
