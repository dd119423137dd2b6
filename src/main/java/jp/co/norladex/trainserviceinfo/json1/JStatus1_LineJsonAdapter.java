/*
 * Maps one line object with eleven optional names to a JStatus1.Line and back. fromJson collects
 * values in local variables while walking the object, using one nullable adapter each for Long,
 * String and Integer. It builds the Line when the object ends without checking any field, so a
 * missing name and a JSON null both leave the field null. toJson writes all eleven names in the
 * option order.
 */
package jp.co.norladex.trainserviceinfo.json1;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class JStatus1_LineJsonAdapter extends JsonAdapter<JStatus1.Line> {
    private final JsonReader.Options options;
    private final JsonAdapter<Long> nullableLongAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;

    public JStatus1_LineJsonAdapter(Moshi moshi) {
        super();
        // Each name's position here is the case number selectName returns in fromJson, from
        // "lineId" at 0 to "furikae" at 10. Adding or reordering a name means changing the switch
        // to match.
        this.options = JsonReader.Options.of("lineId", "line", "time", "from", "to", "status", "statusMark", "cause", "cLine", "restartTime", "furikae");
        this.nullableLongAdapter = moshi.adapter(Long.class, Collections.emptySet(), "id");
        // One String adapter serves all eight string fields. The last argument only labels the
        // adapter and does not limit which field uses it.
        this.nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "name");
        this.nullableIntAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "mark");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JStatus1.Line)";
    }

    @Override
    public JStatus1.Line fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // All start null; an absent name keeps null, and a name given twice keeps its last value.
        Long id = null;
        String name = null;
        String time = null;
        String from = null;
        String to = null;
        String status = null;
        Integer statusMark = null;
        String cause = null;
        String cLine = null;
        String restartTime = null;
        Integer furikae = null;
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject();
                // Nothing is required, so an empty object "{}" gives a Line whose eleven fields
                // are all null.
                return new JStatus1.Line(id, name, time, from, to, status, statusMark, cause, cLine, restartTime, furikae);
            }
            switch (reader.selectName(this.options)) {
                // An unknown name gives -1. skipName and then skipValue step over both halves of
                // the pair so that the next pass reads the following name.
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.nullableLongAdapter.fromJson(reader);
                    break;
                case 1:
                    name = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 2:
                    time = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    from = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    to = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 5:
                    status = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    // statusMark and furikae are the only fields read through the Integer adapter.
                    // The id uses the Long adapter, and every other field is a string.
                    statusMark = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 7:
                    cause = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    cLine = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 9:
                    restartTime = this.nullableStringAdapter.fromJson(reader);
                    break;
                case 10:
                    furikae = this.nullableIntAdapter.fromJson(reader);
                    break;
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, JStatus1.Line line) throws IOException {
        Objects.requireNonNull(line, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Every name is written even when its value is null; whether that null appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("lineId");
        this.nullableLongAdapter.toJson(writer, line.getId());
        writer.name("line");
        this.nullableStringAdapter.toJson(writer, line.getName());
        writer.name("time");
        this.nullableStringAdapter.toJson(writer, line.getTime());
        writer.name("from");
        this.nullableStringAdapter.toJson(writer, line.getFrom());
        writer.name("to");
        this.nullableStringAdapter.toJson(writer, line.getTo());
        writer.name("status");
        this.nullableStringAdapter.toJson(writer, line.getStatus());
        writer.name("statusMark");
        this.nullableIntAdapter.toJson(writer, line.getStatusMark());
        writer.name("cause");
        this.nullableStringAdapter.toJson(writer, line.getCause());
        writer.name("cLine");
        this.nullableStringAdapter.toJson(writer, line.getCLine());
        writer.name("restartTime");
        this.nullableStringAdapter.toJson(writer, line.getRestartTime());
        writer.name("furikae");
        this.nullableIntAdapter.toJson(writer, line.getFurikae());
        writer.endObject();
    }
}
