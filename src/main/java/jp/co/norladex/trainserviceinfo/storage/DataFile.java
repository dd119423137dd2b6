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
        // mask 4 leaves the third argument at its default value
        return (T) AppStorage.SerialFileStore.readObject$default(AppStorage.SerialFileStore.instance, this.fileName, this.type, false, 4, null);
    }
}
