/*
 * Converts JAppInfoCheck to and from a JSON object with one integer key, info, and hands the
 * number itself to Moshi's Int adapter. Reading walks every key, keeps the last info value and
 * skips all other keys. It then requires that info appeared. Writing refuses a null value instead
 * of emitting JSON null.
 */
package jp.co.norladex.trainserviceinfo.json1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JAppInfoCheckJsonAdapter(moshi: Moshi) : JsonAdapter<JAppInfoCheck>() {
    /**
     * selectName returns 0 for info and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): JAppInfoCheck {
        // Stays null until info is read, so a missing key can be detected after the loop.
        var info: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for info fails here, and a repeated info key overwrites the
                    // earlier value.
                    info = this.intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'info' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so {"info":1,"x":2} yields info
                    // 1.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (info == null) {
            throw JsonDataException("Required property 'info' missing at ${reader.path}")
        } else {
            return JAppInfoCheck(info = info)
        }
    }

    override fun toJson(writer: JsonWriter, value: JAppInfoCheck?) {
        if (value == null) {
            // To write a null value, wrap the adapter with nullSafe(), which writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("info")
            this.intAdapter.toJson(writer, value.info)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("JAppInfoCheck").append(')') }
    }
}
