/*
 * Base for typed preference entries that share the app's default SharedPreferences. Subclasses
 * supply a key and the readValue and writeValue conversions, and getValue and setValue look up the
 * preferences through PrefStore on every call. PrefItem.store.init must set the Application before
 * any read or write, or the lookup throws UninitializedPropertyAccessException. Subclasses that
 * read in their static initializer depend on that order as well.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

/* SharedPreference Items */
public abstract class PrefItem<T> {
    private static Application app;
    public static final PrefStore store;

    static {
        store = new PrefStore();
    }

    public static final Application getApp() {
        return PrefItem.app;
    }

    public static final void setApp(final Application app) {
        PrefItem.app = app;
    }

    protected abstract String getKey();

    public final T getValue() {
        // The value is read straight from SharedPreferences on each call, so there is no cached
        // copy to invalidate.
        return this.readValue(PrefStore.getPreferences(PrefItem.store), this.getKey());
    }

    protected abstract T readValue(final SharedPreferences sharedPreferences, final String key);

    public final void setValue(final T value) {
        final SharedPreferences.Editor edit = PrefStore.getPreferences(PrefItem.store).edit();
        Intrinsics.checkExpressionValueIsNotNull(edit, "editor");
        // Null removes the key, so the next read returns the subclass default: an empty string, 0,
        // false or an empty set.
        if (value != null) {
            this.writeValue(edit, this.getKey(), value);
        }
        else {
            edit.remove(this.getKey());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getValue right after this already sees the change.
        edit.apply();
    }

    protected abstract void writeValue(final SharedPreferences.Editor editor, final String key, final T value);

    public static final class PrefStore
    {
        private PrefStore() {
        }

        public static final SharedPreferences getPreferences(final PrefStore prefStore) {
            return prefStore.defaultPreferences();
        }

        private final SharedPreferences defaultPreferences() {
            final Application app = PrefItem.getApp();
            if (app != null) {
                final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
                Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
                return defaultSharedPreferences;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        public final void init(final Application app) {
            Intrinsics.checkParameterIsNotNull(app, "context");
            PrefItem.setApp(app);
        }
    }
}
