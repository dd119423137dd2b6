/*
 * Persists a string under const_version in PrefItem's default shared preferences. getValue returns
 * an empty string when the key is absent. setValue writes a non-null string with putString and
 * removes the key on null, and PrefItem applies each write asynchronously.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/* Constant Version Preference */
public final class ConstVersionPref extends PrefItem<String> {
    private static final String KEY;
    public static final ConstVersionPref INSTANCE;

    static {
        KEY = "const_version";
        INSTANCE = new ConstVersionPref();
    }

    private ConstVersionPref() {
    }

    @Override
    protected String getKey() {
        return ConstVersionPref.KEY;
    }

    @Override
    protected String readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        String string;
        // The null default to getString marks a missing key, and that case is mapped to an empty
        // string.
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
