/*
 * Boolean flag stored under ico_migrate in the default shared preferences. A missing key reads as
 * false, the same as a stored false. setValue(true) or setValue(false) reaches writeValue, which
 * unboxes the value into writeBoolean, while setValue(null) removes the key.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/* Migration Flag Preference */
public final class IcoMigratePref extends PrefItem<Boolean>
{
    private static final String KEY;
    public static final IcoMigratePref INSTANCE;

    static {
        KEY = "ico_migrate";
        INSTANCE = new IcoMigratePref();
    }

    private IcoMigratePref() {
    }

    @Override
    protected String getKey() {
        return IcoMigratePref.KEY;
    }

    @Override
    public void writeValue(final SharedPreferences.Editor editor, final String key, final Boolean value) {
        // Unboxing a null value throws NullPointerException; setValue never passes null here
        // because it removes the key instead.
        this.writeBoolean(editor, key, value);
    }

    @Override
    protected Boolean readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return sharedPreferences.getBoolean(key, false);
    }

    protected void writeBoolean(final SharedPreferences.Editor editor, final String key, final boolean flag) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        editor.putBoolean(key, flag);
    }
}
