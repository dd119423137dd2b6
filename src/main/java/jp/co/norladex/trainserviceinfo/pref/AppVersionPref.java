/*
 * Stores a string under the key app_version in the default shared preferences through PrefItem.
 * Reading a missing key yields an empty string rather than null, so an absent entry cannot be told
 * apart from a stored empty string. setValue(null) deletes the key, so writeValue receives only
 * non-null strings through that path.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionPref extends PrefItem<String> {
    private static final String KEY;
    public static final AppVersionPref INSTANCE;

    static {
        KEY = "app_version";
        INSTANCE = new AppVersionPref();
    }

    private AppVersionPref() {
    }

    @Override
    protected String getKey() {
        return AppVersionPref.KEY;
    }

    @Override
    protected String readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        String string;
        if ((string = sharedPreferences.getString(key, null)) == null) {
            string = "";
        }
        return string;
    }

    @Override
    protected void writeValue(final SharedPreferences.Editor editor, final String key, final String value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        editor.putString(key, value);
    }
}
