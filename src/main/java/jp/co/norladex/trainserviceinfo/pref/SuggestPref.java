/*
 * Remembers which suggestion types the user chose never to see again, as a set of SuggestType
 * names under the key suggest. The static initializer loads the stored set into a mutable
 * in-memory copy. isNeverDisplayed answers from that copy, setNeverDisplayed edits it and writes
 * the whole set back, and clear empties both the copy and the stored key. Because loading calls
 * getValue, PrefItem.store.init must have run before this class is first used.
 */
package jp.co.norladex.trainserviceinfo.pref;

import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import jp.co.norladex.trainserviceinfo.dialog.SuggestDialog.SuggestType;

public final class SuggestPref extends PrefItem<Set<? extends String>>
{
    private static final String KEY;
    public static final SuggestPref INSTANCE;
    private static final Set<String> suggestions;

    static {
        KEY = "suggest";
        INSTANCE = new SuggestPref();
        // toMutableSet copies the set read from preferences, so later edits change this copy and
        // not the set SharedPreferences returned. A missing key yields an empty copy.
        suggestions = CollectionsKt.toMutableSet((Iterable)SuggestPref.INSTANCE.getValue());
    }

    private SuggestPref() {
    }

    public final void clear() {
        // setValue(null) removes the stored key, and emptying the in-memory set makes
        // isNeverDisplayed return false for every type afterward.
        this.setValue(null);
        SuggestPref.suggestions.clear();
    }

    @Override
    protected String getKey() {
        return SuggestPref.KEY;
    }

    @Override
    public void writeValue(final SharedPreferences.Editor editor, final String key, final Set<? extends String> value) {
        this.writeStringSet(editor, key, (Set)value);
    }

    public final boolean isNeverDisplayed(final SuggestType suggestType) {
        Intrinsics.checkParameterIsNotNull(suggestType, "type");
        return SuggestPref.suggestions.contains(suggestType.name());
    }

    @Override
    protected Set<String> readValue(final SharedPreferences sharedPreferences, final String key) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "pref");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Set<String> stringSet;
        if ((stringSet = sharedPreferences.getStringSet(key, null)) == null) {
            stringSet = SetsKt.emptySet();
        }
        return stringSet;
    }

    public final void setNeverDisplayed(final SuggestType suggestType, final boolean enabled) {
        Intrinsics.checkParameterIsNotNull(suggestType, "type");
        if (enabled) {
            SuggestPref.suggestions.add(suggestType.name());
        }
        else {
            SuggestPref.suggestions.remove(suggestType.name());
        }
        // Example: enabling a type whose name is already present leaves the set unchanged but
        // still rewrites it, and disabling an absent name behaves the same way.
        this.setValue(SuggestPref.suggestions);
    }

    protected void writeStringSet(final SharedPreferences.Editor editor, final String key, final Set<String> set) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(set, "value");
        editor.putStringSet(key, set);
    }
}
