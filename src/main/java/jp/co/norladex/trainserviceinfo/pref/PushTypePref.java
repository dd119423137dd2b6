package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/* Push Type Preference */
public final class PushTypePref extends PrefItem<Integer> {
    private static final String KEY;
    public static final PushTypePref INSTANCE;

    static {
        KEY = "push_type";
        INSTANCE = new PushTypePref();
    }

    private PushTypePref() {
    }

    @Override
    protected String getKey() {
        return PushTypePref.KEY;
    }

    /**
     * value is never null here: setValue removes the key instead, so intValue() never sees null.
     */
    @Override
    public void writeValue(final SharedPreferences.Editor editor, final String key, final Integer value) {
        this.writeInt(editor, key, value.intValue());
    }

    @Override
    protected Integer readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key reads as 0, indistinguishable from a stored 0.
        return sharedPreferences.getInt(key, 0);
    }

    protected void writeInt(final SharedPreferences.Editor editor, final String key, final int value) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        editor.putInt(key, value);
    }
}
