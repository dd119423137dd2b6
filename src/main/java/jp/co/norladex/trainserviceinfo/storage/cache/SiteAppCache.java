package jp.co.norladex.trainserviceinfo.storage.cache;

import d.s.c.h;
import d.s.c.j;
import d.s.c.l;

import java.util.Arrays;

import jp.co.norladex.trainserviceinfo.json2.JSiteApp;
import jp.co.norladex.trainserviceinfo.storage2.PersistentCache;

/**
 * Cache of site app const.
 * The value is stored into the internal app files directory.
 */
public final class SiteAppCache extends PersistentCache<JSiteApp> {

    public static final SiteAppCache instance = new SiteAppCache();

    private SiteAppCache() {
        super("site_app.json", j.a(JSiteApp.class));
    }

    /**
     * Never returns null. An empty cache always ends in a throw, so the consts must be loaded
     * before this is called.
     */
    public final JSiteApp getSiteApp() {
        JSiteApp saved = getValue();
        if (saved != null) {
            return saved;
        }
        h.g();
        throw null;
    }

    /**
     * Goes through getSiteApp, so it fails in the same way while the cache is empty.
     */
    public final String fillTemplate(String id) {
        h.c(id, "id");
        return d.w.f_2.o(getSiteApp().getNotice().getTemplate(), "%@", id, false, 4, null);
    }

    /**
     * The format string comes from cached data with one int argument. For example, "E%d" with 12
     * gives "E12", and a bad format throws.
     */
    public final String formatMessage(int code) {
        l stringCompanion = l.a;
        String format = String.format(getSiteApp().getHelp().getMessage().getFormat(), Arrays.copyOf(new Object[]{Integer.valueOf(code)}, 1));
        h.b(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
