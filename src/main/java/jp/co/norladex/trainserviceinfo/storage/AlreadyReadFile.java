/*
 * Reads the collection stored in already_read.dat through the shared DataFile loader. On sync it
 * logs the collection as newline-joined text, then passes its elements, as strings, to
 * LocalNoticeReadStore.replaceRead. A null load makes sync do nothing, so the store is not
 * touched.
 */
package jp.co.norladex.trainserviceinfo.storage;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;

import jp.co.norladex.trainserviceinfo.localstore.LocalNoticeReadStore;
import jp.co.norladex.trainserviceinfo.log.IcoLogger;

public final class AlreadyReadFile extends DataFile<Collection<?>> {
    public static final AlreadyReadFile INSTANCE;

    static {
        INSTANCE = new AlreadyReadFile();
    }

    private AlreadyReadFile() {
        super("already_read.dat", Reflection.getOrCreateKotlinClass(Collection.class));
    }

    /**
     * Skips null elements and any element whose toString is null, and turns every other element
     * into its toString. For example, a collection of ["a", null, 7] passes ["a", "7"] to
     * replaceRead.
     */
    private final void applyAlreadyRead(final Collection<?> collection) {
        final Collection<String> list = new ArrayList<>();
        for (final Object next : collection) {
            String s;
            if (next != null) {
                s = next.toString();
            }
            else {
                s = null;
            }
            if (s != null) {
                list.add(s);
            }
        }
        LocalNoticeReadStore.INSTANCE.replaceRead(list);
    }

    public final void sync() {
        final Collection<?> collection = this.load();
        if (collection == null) {
            return;
        }
        IcoLogger.INSTANCE.logIcoFile("ico.FileNotice", this.getName(), this.toText(collection));
        applyAlreadyRead(collection);
    }

    /**
     * Unlike applyAlreadyRead, this keeps null elements, which StringBuilder writes as "null".
     * Elements are joined with a newline between them and none at the end.
     */
    protected String toText(final Collection<?> collection) {
        if (collection == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (final Object next : collection) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(next);
        }
        return sb.toString();
    }
}
