/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in's plain segment screen: each segment key with the values selected for it.
 */
public final class SegmentSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, StringBuilder> keys = new LinkedHashMap<>();
        for (HashMap<String, String> segment : PopinfoUtils.getSegmentsAll(this)) {
            String key = segment.get("key_name") + " (" + segment.get("key_id") + "):";
            if (!keys.containsKey(key)) {
                keys.put(key, new StringBuilder(key));
            }
        }
        ArrayList<HashMap<String, String>> selected = PopinfoUtils.getSegments(this);
        for (HashMap<String, String> segment : selected) {
            keys.get(segment.get("key_name") + " (" + segment.get("key_id") + "):").append(' ').append(segment.get("value_name"));
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (StringBuilder line : keys.values()) {
            PopinfoSettingsActivity.addLine(list, line.toString());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
