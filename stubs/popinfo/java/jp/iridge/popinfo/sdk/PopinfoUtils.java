/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Segments: every key and value from the classpath resource /popinfo/segments.json, and the
 * values selected per key, kept in the "popinfo" preferences.
 */
public final class PopinfoUtils {
    private static final String[] FIELDS = {"key_id", "key_name", "value_id", "value_name"};

    private PopinfoUtils() {
    }

    public static ArrayList<HashMap<String, String>> getSegmentsAll(Context context) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try (InputStream in = PopinfoUtils.class.getResourceAsStream("/popinfo/segments.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                for (String field : FIELDS) {
                    map.put(field, object.getString(field));
                }
                list.add(map);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read /popinfo/segments.json", e);
        }
        return list;
    }

    public static ArrayList<HashMap<String, String>> getSegments(Context context) {
        ArrayList<HashMap<String, String>> selected = new ArrayList<>();
        for (HashMap<String, String> segment : getSegmentsAll(context)) {
            Set<String> values = Popinfo.prefs(context).getStringSet("segment_" + segment.get("key_id"), null);
            if (values != null && values.contains(segment.get("value_id"))) {
                selected.add(segment);
            }
        }
        return selected;
    }

    public static boolean setSegments(Context context, String keyId, String[] valueIds) {
        Popinfo.prefs(context).edit().putStringSet("segment_" + keyId, new HashSet<>(Arrays.asList(valueIds))).apply();
        return true;
    }
}
