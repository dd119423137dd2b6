/*
 * Moshi adapter reading and writing JUser as a flat JSON object with ten optional keys, handled by
 * one shared Integer adapter and one shared String adapter. Reading records each value along with
 * a seen flag and skips unknown keys, and it never fails on a missing or null key. It then copies
 * an all-null JUser, taking the value read for each seen key and the default for the others.
 * Writing emits all ten keys in a fixed order that matches the constructor parameters.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

public final class JUserJsonAdapter extends JsonAdapter<JUser> {

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(JUser)";
  }

  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public JUserJsonAdapter(Moshi moshi) {
    // Each name's position here is its case number in fromJson, from 0 for id to 9 for updated_at,
    // so adding or reordering names means renumbering the cases.
    this.options = JsonReader.Options
        .of("id", "popinfo_id", "sp_model", "os_name", "os_version",
          "app_version", "auth_token", "status", "created_at", "updated_at");
    // Shared by id, os_name and status, while the String adapter below serves the other seven
    // keys. Both are requested for reference types, so a JSON null is read as null rather than
    // failing.
    this.nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
    this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "pid");
  }

  @Override
  public JUser fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Integer id = null;
    String pid = null;
    String model = null;
    Integer os = null;
    String osver = null;
    String appver = null;
    String token = null;
    Integer status = null;
    String createdAt = null;
    String updatedAt = null;
    // A seen flag tells a key present with a JSON null apart from a key that was absent. With the
    // current all-null defaults both cases end up null, so the flags change the outcome only if
    // JUser's defaults change.
    boolean seenid = false;
    boolean seenpid = false;
    boolean seenmodel = false;
    boolean seenos = false;
    boolean seenosver = false;
    boolean seenappver = false;
    boolean seentoken = false;
    boolean seenstatus = false;
    boolean seencreatedAt = false;
    boolean seenupdatedAt = false;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys and their values are skipped, so extra fields in the input do not break
        // parsing.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
        case 0: {
          // A repeated key overwrites the earlier value, so its last occurrence wins.
          id = this.nullableIntAdapter.fromJson(reader);
          seenid = true;
          break;
        }
        case 1: {
          pid = this.nullableStringAdapter.fromJson(reader);
          seenpid = true;
          break;
        }
        case 2: {
          model = this.nullableStringAdapter.fromJson(reader);
          seenmodel = true;
          break;
        }
        case 3: {
          os = this.nullableIntAdapter.fromJson(reader);
          seenos = true;
          break;
        }
        case 4: {
          osver = this.nullableStringAdapter.fromJson(reader);
          seenosver = true;
          break;
        }
        case 5: {
          appver = this.nullableStringAdapter.fromJson(reader);
          seenappver = true;
          break;
        }
        case 6: {
          token = this.nullableStringAdapter.fromJson(reader);
          seentoken = true;
          break;
        }
        case 7: {
          status = this.nullableIntAdapter.fromJson(reader);
          seenstatus = true;
          break;
        }
        case 8: {
          createdAt = this.nullableStringAdapter.fromJson(reader);
          seencreatedAt = true;
          break;
        }
        case 9: {
          updatedAt = this.nullableStringAdapter.fromJson(reader);
          seenupdatedAt = true;
          break;
        }
        default:
          break;
      }
    }
    reader.endObject();
    // Properties absent from the JSON keep the default (null) values
    JUser defaults = new JUser();
    // For the input {"id":3,"status":null}, id is 3 from the JSON and status is the JSON null. The
    // other eight fields fall back to the defaults, currently null, which gives JUser(id=3,
    // status=null) with every other field null.
    return defaults.copy(seenid ? id : defaults.getId(), seenpid ? pid : defaults.getPid(),
        seenmodel ? model : defaults.getModel(), seenos ? os : defaults.getOs(),
        seenosver ? osver : defaults.getOsver(), seenappver ? appver : defaults.getAppver(),
        seentoken ? token : defaults.getToken(), seenstatus ? status : defaults.getStatus(),
        seencreatedAt ? createdAt : defaults.getCreatedAt(), seenupdatedAt ? updatedAt : defaults.getUpdatedAt());
  }

  @Override
  public void toJson(JsonWriter writer, JUser value) throws IOException {
    // Only the JUser itself must be non-null; each null field is handed to the nullable adapters
    // instead of being rejected.
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    this.nullableIntAdapter.toJson(writer, value.getId());
    writer.name("popinfo_id");
    this.nullableStringAdapter.toJson(writer, value.getPid());
    writer.name("sp_model");
    this.nullableStringAdapter.toJson(writer, value.getModel());
    writer.name("os_name");
    this.nullableIntAdapter.toJson(writer, value.getOs());
    writer.name("os_version");
    this.nullableStringAdapter.toJson(writer, value.getOsver());
    writer.name("app_version");
    this.nullableStringAdapter.toJson(writer, value.getAppver());
    writer.name("auth_token");
    this.nullableStringAdapter.toJson(writer, value.getToken());
    writer.name("status");
    this.nullableIntAdapter.toJson(writer, value.getStatus());
    writer.name("created_at");
    this.nullableStringAdapter.toJson(writer, value.getCreatedAt());
    writer.name("updated_at");
    this.nullableStringAdapter.toJson(writer, value.getUpdatedAt());
    writer.endObject();
  }
}
