/*
 * Stand-in for the Popinfo SDK (jp.iridge.popinfo.sdk), which no registry serves. It holds only
 * the members the app calls, with plain behaviour and no server.
 */
package jp.iridge.popinfo.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The stand-in's plain settings screen: the device id, user id, token and version.
 */
public final class PopinfoSettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addLine(list, "Popinfo ID: " + Popinfo.getPopinfoId(this));
        addLine(list, "User ID: " + Popinfo.getUserId(this));
        addLine(list, "Token: " + Popinfo.getToken(this));
        addLine(list, "Version: " + Popinfo.getVersionName() + " (" + Popinfo.getVersionCode() + ")");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    static void addLine(LinearLayout list, String text) {
        TextView view = new TextView(list.getContext());
        view.setText(text);
        view.setPadding(32, 16, 32, 16);
        list.addView(view);
    }
}
