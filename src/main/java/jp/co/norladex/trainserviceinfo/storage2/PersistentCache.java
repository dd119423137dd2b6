/*
 * Keeps one value of type T in memory and mirrors it as JSON in a private file named at
 * construction. The constructor reads that file without throwing, so a missing file, bad JSON or
 * unset context just leaves the value null. load, save and delete change the file first and only
 * then the in-memory value. Each then calls onValueChanged, which subclasses use to rebuild their
 * indexes.
 */
package jp.co.norladex.trainserviceinfo.storage2;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.norladex.trainserviceinfo.json.MoshiProvider;

/**
 * Cache to store a value into the local file.
 * The value is accessible concurrently.
 */
public abstract class PersistentCache<T> {

    public PersistentCache(String name, kotlin.reflect.KClass<T> valueClass) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(valueClass, "clazz");
        this.fileName = name;
        this.valueClass = valueClass;
        value = new AtomicReference<>();
        // Throwing is disabled, so a missing or unreadable file gives null text and the cache
        // may start empty.
        String json = AppStorage.InternalFileStore.instance.readFile(fileName, null, false);
        T initial = (T) MoshiProvider.INSTANCE.fromJson(valueClass, json, null, false);
        value.set(initial);
    }

    private final String fileName;
    private final kotlin.reflect.KClass<T> valueClass;
    private final AtomicReference<T> value;

    /**
     * Not called from the constructor, so subclasses must build their first index themselves.
     */
    protected void onValueChanged(T newValue) {
    }

    public final T getValue() {
        return value.get();
    }

    public final boolean delete() {
        if (AppStorage.instance.deleteFile(fileName)) {
            value.set(null);
            // Reached only when deleteFile succeeds; otherwise the old value stays.
            onValueChanged(null);
            return true;
        }
        return false;
    }

    public final T save(T newValue, boolean throwIt) {
        // A null JSON text makes writeFile return false, so memory is left unchanged and null is
        // returned.
        if (AppStorage.InternalFileStore.instance.writeFile(this.fileName, MoshiProvider.INSTANCE.toJson(this.valueClass, newValue, null, throwIt), throwIt)) {
            this.value.set(newValue);
            onValueChanged(newValue);
            return newValue;
        }
        return null;
    }

    public final T load(String json, boolean throwIt) {
        Object parsed = MoshiProvider.INSTANCE.fromJson(this.valueClass, json, null, throwIt);
        // Parsing comes before writing, so text that does not parse never replaces the stored
        // file; the raw text is what gets written, not a re-serialized copy.
        if (parsed != null && AppStorage.InternalFileStore.instance.writeFile(this.fileName, json, throwIt)) {
            this.value.set((T) parsed);
            onValueChanged((T) parsed);
            return (T) parsed;
        }
        return null;
    }
}
