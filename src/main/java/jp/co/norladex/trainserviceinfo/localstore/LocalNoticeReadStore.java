/*
 * Keeps the IDs of notices marked read in one static LinkedHashSet. The set is loaded from
 * "local_notice_read.json" when the class initializes and written back as JSON after every change.
 * markRead and replaceRead update the set, pass it to NoticeUtils.trimTo with a limit of 99, then
 * save it. isRead consults memory only, and delete empties the set and removes the file. All
 * public methods and load are synchronized on INSTANCE.
 */
package jp.co.norladex.trainserviceinfo.localstore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Collection;
import java.util.LinkedHashSet;

import jp.co.norladex.trainserviceinfo.format.NoticeUtils;
import jp.co.norladex.trainserviceinfo.json.MoshiProvider;
import jp.co.norladex.trainserviceinfo.storage2.AppStorage;

/**
 * Local store for read notice IDs. (max 99 items)
 */
public final class LocalNoticeReadStore {
    public static final LocalNoticeReadStore INSTANCE = new LocalNoticeReadStore();

    private static final String NOTICE_READ_FILE = "local_notice_read.json";

    /**
     * Insertion-ordered: adding an ID that is already present leaves it in its original position.
     */
    private final static LinkedHashSet<String> readIds = new LinkedHashSet<>();

    static {
        // Must come after the readIds declaration: static initializers run in textual order, and
        // readIds would still be null if load ran earlier.
        INSTANCE.load();
    }

    private LocalNoticeReadStore() { }

    private final synchronized void load() {
        readIds.clear();
        Collection<String> read;
        read = (Collection<String>) MoshiProvider.INSTANCE.fromJson(
                Reflection.getOrCreateKotlinClass(Collection.class),
                AppStorage.InternalFileStore.instance.readFile(
                        NOTICE_READ_FILE, null, false),
                null, false);
        // With no stored data the set stays empty. Each element goes through String.valueOf, so
        // non-string JSON values are kept in their string form.
        if (read != null) {
            for (Object s : read) {
                readIds.add(String.valueOf(s));
            }
        }
    }

    /**
     * Clears the read IDs and deletes the stored file.
     */
    public final synchronized boolean delete() {
        readIds.clear();
        return AppStorage.instance.deleteFile(NOTICE_READ_FILE);
    }

    /**
     * Returns whether the notice with the given ID has been read.
     */
    public final synchronized boolean isRead(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        return readIds.contains(id);
    }

    /**
     * Marks the notice with the given ID as read and saves the IDs.
     */
    public final synchronized boolean markRead(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // The in-memory set is updated even when the write below returns false.
        readIds.add(id);
        NoticeUtils.INSTANCE.trimTo(readIds, 99);
        return AppStorage.InternalFileStore.instance.writeFile(
                NOTICE_READ_FILE,
                MoshiProvider.INSTANCE.toJson(Reflection.getOrCreateKotlinClass(Collection.class),
                        readIds, null, false),
                false);
    }

    /**
     * Replaces all read IDs with the given ones and saves them.
     */
    public final synchronized boolean replaceRead(Collection<String> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "ids");
        // Clearing first drops every ID not in ids; duplicates within ids collapse in the set.
        readIds.clear();
        readIds.addAll(ids);
        NoticeUtils.INSTANCE.trimTo(readIds, 99);

        return AppStorage.InternalFileStore.instance.writeFile(
                NOTICE_READ_FILE,
                MoshiProvider.INSTANCE.toJson(Reflection.getOrCreateKotlinClass(Collection.class),
                        readIds, null, false),
                false);
    }
}
