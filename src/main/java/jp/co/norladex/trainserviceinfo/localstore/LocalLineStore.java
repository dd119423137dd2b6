package jp.co.norladex.trainserviceinfo.localstore;

import d.s.c.j;

import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Single shared cache of JLine data, stored under "local_line.json".
 */
public final class LocalLineStore extends PersistentCache<JLine> {
    public static final LocalLineStore instance = new LocalLineStore();

    private LocalLineStore() {
        super("local_line.json", j.a(JLine.class));
    }
}
