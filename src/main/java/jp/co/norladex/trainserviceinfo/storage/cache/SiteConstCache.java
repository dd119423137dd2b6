package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.json2.JSiteConst;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of top-level site const.
 * The value is stored into the internal app files directory.
 */
public final class SiteConstCache extends PersistentCache<JSiteConst> {

    /**
     * Holds the URLs used to load every other site cache; SiteConstManager loads it first.
     */
    public static final SiteConstCache instance = new SiteConstCache();

    private SiteConstCache() {
        super("site_const.json", Reflection.getOrCreateKotlinClass(JSiteConst.class));
    }
}
