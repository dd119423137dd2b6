/*
 * Integer user id stored under user_id in the default shared preferences. A missing key reads as
 * 0, so 0 also stands for no saved id. setValue(null) removes the key, while a number is unboxed
 * in writeValue and written through writeInt.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/* User ID Preference */
public final class UserIdPref extends PrefItem<Integer> {
    private static final String KEY;
    public static final UserIdPref INSTANCE;

    static {
        KEY = "user_id";
        INSTANCE = new UserIdPref();
    }

    private UserIdPref() {
    }

    @Override
    protected String getKey() {
        return UserIdPref.KEY;
    }

    @Override
    public void writeValue(final SharedPreferences.Editor editor, final String key, final Integer value) {
        // If this is called directly with null, intValue throws NullPointerException.
        this.writeInt(editor, key, value.intValue());
    }

    @Override
    protected Integer readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return sharedPreferences.getInt(key, 0);
    }

    protected void writeInt(final SharedPreferences.Editor editor, final String key, final int value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        editor.putInt(key, value);
    }
}
