/*
 * Keeps one boolean in shared preferences under a fixed key by way of PrefItem. This class
 * supplies the key and the typed read and write, and isEnabled returns the inherited getValue as a
 * primitive.
 */
package jp.co.norladex.trainserviceinfo;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.pref.PrefItem;

/* Developer Settings Preference */
public final class DevSettings extends PrefItem<Boolean>
{
    private static final String KEY;
    public static final DevSettings INSTANCE;

    static {
        // One fixed key, so every read and every write of this setting goes to the same preference
        // entry.
        KEY = "dev_settings";
        INSTANCE = new DevSettings();
    }

    private DevSettings() {
    }

    /**
     * Whether the menu shows the developer rows. Off until the key is stored as true.
     */
    public final boolean isEnabled() {
        return this.getValue();
    }

    @Override
    protected String getKey() {
        return DevSettings.KEY;
    }

    @Override
    public void writeValue(final SharedPreferences.Editor editor, final String key, final Boolean value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // putBoolean takes a primitive, so a null value throws while unboxing instead of being
        // stored.
        editor.putBoolean(key, value);
    }

    @Override
    protected Boolean readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return sharedPreferences.getBoolean(key, false);
    }
}
