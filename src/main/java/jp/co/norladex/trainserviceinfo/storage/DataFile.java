package jp.co.norladex.trainserviceinfo.storage;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.storage2.AppStorage;

/**
 * Base for one named data file whose Java-serialized content is read as T. Subclasses treat a null load as
 * "nothing to apply".
 */
public abstract class DataFile<T> {
    private final String fileName;
    private final kotlin.reflect.KClass<T> type;

    public DataFile(String name, kotlin.reflect.KClass<T> clazz) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        this.fileName = name;
        this.type = clazz;
    }

    protected final String getName() {
        return this.fileName;
    }

    /**
     * Each call reads the file again; nothing is cached here.
     */
    public final T load() {
        return (T) AppStorage.SerialFileStore.instance.readObject(this.fileName, this.type, false);
    }
}
