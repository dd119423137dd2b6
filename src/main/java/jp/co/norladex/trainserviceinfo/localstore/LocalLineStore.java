/*
 * Singleton PersistentCache for JLine values under the file name "local_line.json"; the private
 * constructor keeps INSTANCE the only instance.
 */
package jp.co.norladex.trainserviceinfo.localstore;

import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.json1.JLine;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

public final class LocalLineStore extends PersistentCache<JLine> {
    public static final LocalLineStore INSTANCE = new LocalLineStore();

    private LocalLineStore() {
        super("local_line.json", Reflection.getOrCreateKotlinClass(JLine.class));
    }
}
