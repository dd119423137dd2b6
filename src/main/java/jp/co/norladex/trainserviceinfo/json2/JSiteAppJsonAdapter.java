/*
 * Converts JSiteApp to and from a JSON object with keys "api", "status", "notice", "help" and
 * "error", handing each value to the adapter Moshi supplies for the matching nested type. fromJson
 * collects the five sections in one pass, skipping unknown keys and failing on any null section.
 * It then checks that all five appeared before it builds JSiteApp. toJson writes the keys in that
 * same order, and the nested adapters are fetched once in the constructor and reused for every
 * call.
 */
package jp.co.norladex.trainserviceinfo.json2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

public final class JSiteAppJsonAdapter extends JsonAdapter<JSiteApp> {
    
    private final JsonReader.Options options;
    
    private final JsonAdapter<JSiteApp.Api> apiAdapter;
    
    private final JsonAdapter<JSiteApp.Status> statusAdapter;
    
    private final JsonAdapter<JSiteApp.Notice> noticeAdapter;
    
    private final JsonAdapter<JSiteApp.Help> helpAdapter;
    
    private final JsonAdapter<JSiteApp.Error> errorAdapter;

    public JSiteAppJsonAdapter(Moshi moshi) {
        super();
        // The order of names here fixes the indices selectName returns (0 api, 1 status, 2 notice,
        // 3 help, 4 error) and must stay in step with the branches in fromJson.
        options = JsonReader.Options.of("api", "status", "notice", "help", "error");
        apiAdapter = moshi.adapter(JSiteApp.Api.class, SetsKt.emptySet(), "api");
        statusAdapter = moshi.adapter(JSiteApp.Status.class, SetsKt.emptySet(), "status");
        noticeAdapter = moshi.adapter(JSiteApp.Notice.class, SetsKt.emptySet(), "notice");
        helpAdapter = moshi.adapter(JSiteApp.Help.class, SetsKt.emptySet(), "help");
        errorAdapter = moshi.adapter(JSiteApp.Error.class, SetsKt.emptySet(), "error");
    }

    @Override
    public JSiteApp fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        JSiteApp.Api api = null;
        JSiteApp.Status status = null;
        JSiteApp.Notice notice = null;
        JSiteApp.Help help = null;
        JSiteApp.Error error = null;
        while (reader.hasNext()) {
            // -1 means an unknown key, which the skip below handles; a key that appears twice in
            // the input replaces the section read earlier.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue;
                                }
                                error = errorAdapter.fromJson(reader);
                                // A null result from the nested adapter fails here with a
                                // 'Non-null value' message; absent keys are caught separately by
                                // the 'Required property' checks after the loop.
                                if (error == null) {
                                    throw new JsonDataException("Non-null value 'error' was null at " + reader.getPath());
                                }
                                continue;
                            }
                            help = helpAdapter.fromJson(reader);
                            if (help == null) {
                                throw new JsonDataException("Non-null value 'help' was null at " + reader.getPath());
                            }
                            continue;
                        }
                        notice = noticeAdapter.fromJson(reader);
                        if (notice == null) {
                            throw new JsonDataException("Non-null value 'notice' was null at " + reader.getPath());
                        }
                        continue;
                    }
                    status = statusAdapter.fromJson(reader);
                    if (status == null) {
                        throw new JsonDataException("Non-null value 'status' was null at " + reader.getPath());
                    }
                    continue;
                }
                api = apiAdapter.fromJson(reader);
                if (api == null) {
                    throw new JsonDataException("Non-null value 'api' was null at " + reader.getPath());
                }
                continue;
            }
            // Unknown names are skipped together with their values.
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // Checks run in declaration order and stop at the first failure, so an empty object {} is
        // reported as missing 'api' only.
        if (api == null) {
            throw new JsonDataException("Required property 'api' missing at " + reader.getPath());
        }
        if (status == null) {
            throw new JsonDataException("Required property 'status' missing at " + reader.getPath());
        }
        if (notice == null) {
            throw new JsonDataException("Required property 'notice' missing at " + reader.getPath());
        }
        if (help == null) {
            throw new JsonDataException("Required property 'help' missing at " + reader.getPath());
        }
        if (error == null) {
            throw new JsonDataException("Required property 'error' missing at " + reader.getPath());
        }

        return new JSiteApp(api, status, notice, help, error);
    }

    @Override
    public void toJson(JsonWriter writer, JSiteApp value) throws IOException {
        // A null JSiteApp is refused, but a section getter may still return null when the object
        // was built directly; that null is then passed to the nested adapter.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("api");
        apiAdapter.toJson(writer, value.getApi());
        writer.name("status");
        statusAdapter.toJson(writer, value.getStatus());
        writer.name("notice");
        noticeAdapter.toJson(writer, value.getNotice());
        writer.name("help");
        helpAdapter.toJson(writer, value.getHelp());
        writer.name("error");
        errorAdapter.toJson(writer, value.getError());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(JSiteApp)";
    }
}
