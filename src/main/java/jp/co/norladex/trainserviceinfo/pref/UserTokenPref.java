/*
 * Token string stored under user_token in the default shared preferences. A missing entry reads as
 * an empty string. setValue with text writes it through putString, setValue(null) removes the
 * entry, and PrefItem applies the write asynchronously.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/* User Token Preference */
public final class UserTokenPref extends PrefItem<String> {
    private static final String KEY;
    public static final UserTokenPref INSTANCE;

    static {
        KEY = "user_token";
        INSTANCE = new UserTokenPref();
    }

    private UserTokenPref() {
    }

    @Override
    protected String getKey() {
        return UserTokenPref.KEY;
    }

    @Override
    protected String readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        String string;
        // The null default to getString marks a missing key, which is turned into an empty string.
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
