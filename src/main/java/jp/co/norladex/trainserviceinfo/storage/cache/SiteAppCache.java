/*
 * Holds the app-wide constants parsed from site_app.json and formats strings from them; it keeps
 * no index, so each call reads the current value.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import jp.co.norladex.trainserviceinfo.json2.JSiteApp;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of site app const.
 * The value is stored into the internal app files directory.
 */
public final class SiteAppCache extends PersistentCache<JSiteApp> {

    public static final SiteAppCache instance = new SiteAppCache();
    public static final SiteAppCache INSTANCE = instance;

    private SiteAppCache() {
        super("site_app.json", Reflection.getOrCreateKotlinClass(JSiteApp.class));
    }

    public final JSiteApp getSiteApp() {
        JSiteApp saved = getValue();
        if (saved != null) {
            return saved;
        }
        // Callers must have loaded the value first; with none held this throws instead of
        // returning null.
        Intrinsics.throwNpe();
        throw null;
    }

    public final String getNoticeDetailUrl(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        // Every %@ in the detail template is replaced, case-sensitively, so detail?id=%@ with id
        // 42 gives detail?id=42.
        return StringsKt.replace(getSiteApp().getNotice().getDetail(), "%@", id, false);
    }

    public final String formatMessage(int code) {
        return String.format(getSiteApp().getError().getStatus(), code);
    }
}
