/*
 * Keeps the downloaded site constants current. init stores two resource strings, the version
 * source and the top-level const source, and must run before checkUpdate. checkUpdate fetches the
 * current version text and compares it and the app version with what the prefs hold. It then has
 * loadAll, and optionally loadSegments, wipe the caches when stale and fill every empty one. Each
 * source is read from a bundled asset when ConstKeyResolver maps it to one, else from
 * ServiceRepository.
 */
package jp.co.norladex.trainserviceinfo.storage.cache;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.asset.ConstKeyResolver;
import jp.co.norladex.trainserviceinfo.json2.JSiteConst;
import jp.co.norladex.trainserviceinfo.log.ConstLogger;
import jp.co.norladex.trainserviceinfo.network.ServiceRepository;
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoSegments;
import jp.co.norladex.trainserviceinfo.pref.AppVersionPref;
import jp.co.norladex.trainserviceinfo.pref.ConstVersionPref;
import jp.co.norladex.trainserviceinfo.storage2.AppStorage;

/**
 * Manage disk cache of site constants.
 * Each input is read from the bundled assets when available, otherwise from the repository;
 * the output stores into the internal app files directory.
 */
public final class SiteConstManager {

    public static final SiteConstManager instance = new SiteConstManager();

    /**
     * Set by init; while still null, checkUpdate and loadAll throw an uninitialized-property
     * exception.
     */
    private static String siteConst;
    private static String siteVersion;

    private SiteConstManager() {
    }

    public final void init(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        siteVersion = application.getString(R.string.site_version);
        siteConst = application.getString(R.string.site_const);
        ConstLogger.instance.logConstVersion("Const", siteVersion, siteConst);
    }

    private final String resolveConst(String url) {
        ConstLogger.instance.logConstFetch("Const", url);
        String assetName = ConstKeyResolver.instance.resolve(url);
        // With throwIt true, a mapped asset that cannot be read throws instead of falling back;
        // the repository is reached only when no asset name is found or the asset text is null.
        String assetText = assetName != null ? AppStorage.AssetFileStore.instance.readAsset(assetName, null, true) : null;
        return assetText != null ? assetText : ServiceRepository.instance.get(url);
    }

    /**
     * Synchronized so two checks cannot delete and refill the caches at the same time.
     */
    public final synchronized void checkUpdate(boolean force, boolean withSegments) {
        ConstVersionPref constVersionPref = ConstVersionPref.INSTANCE;
        String oldVersion = constVersionPref.getValue();
        String url = siteVersion;
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("site_version");
            throw null;
        }
        String newVersion = resolveConst(url);
        if (newVersion == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        AppVersionPref appVersionPref = AppVersionPref.INSTANCE;
        String oldAppVersion = appVersionPref.getValue();
        // Stale when the version text changed or the stored app version is not 3.3.0: stored v1
        // against fetched v2 gives true, while v2 against v2 with app 3.3.0 gives false.
        boolean expire = !Intrinsics.areEqual(oldVersion, newVersion) || !Intrinsics.areEqual(oldAppVersion, "3.3.0");
        ConstLogger.instance.logConstCheck("Const", oldVersion, newVersion, oldAppVersion, "3.3.0", expire, force);
        loadAll(expire || force);
        if (withSegments) {
            loadSegments(expire || force);
        }
        // Prefs are written only after every load has succeeded, so if one throws, the next check
        // still sees the old version and retries.
        constVersionPref.setValue(newVersion);
        appVersionPref.setValue("3.3.0");
        ConstLogger.instance.logConstText("Const", newVersion);
    }

    private final void loadAll(boolean force) {
        if (force) {
            // Deleting clears each file and its in-memory value, so the null checks below fetch
            // them again.
            SiteConstCache.instance.delete();
            SiteAppCache.instance.delete();
            SiteStatusCache.instance.delete();
            SitePositionCache.instance.delete();
            AreaCache.instance.delete();
            SectionCache.instance.delete();
            LineCache.instance.delete();
        }
        // The top-level const goes first because it holds the sources of every other cache below.
        SiteConstCache siteConstCache = SiteConstCache.instance;
        JSiteConst jSiteConst = siteConstCache.getValue();
        if (jSiteConst == null) {
            String constUrl = siteConst;
            if (constUrl == null) {
                Intrinsics.throwUninitializedPropertyAccessException("site_const");
                throw null;
            }
            // load parses and writes with throwIt true, so bad text throws, and a null result is
            // turned into an exception as well.
            jSiteConst = siteConstCache.load(resolveConst(constUrl), true);
            if (jSiteConst == null) {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        if (SiteAppCache.instance.getValue() == null) {
            // Each cache is fetched only while empty, so a check that is not forced keeps what is
            // already stored.
            SiteAppCache.instance.load(resolveConst(jSiteConst.getSite().getApp()), true);
        }
        if (SiteStatusCache.instance.getValue() == null) {
            SiteStatusCache.instance.load(resolveConst(jSiteConst.getSite().getStatus()), true);
        }
        if (SitePositionCache.instance.getValue() == null) {
            SitePositionCache.instance.load(resolveConst(jSiteConst.getSite().getPosition()), true);
        }
        if (AreaCache.instance.getValue() == null) {
            AreaCache.instance.load(resolveConst(jSiteConst.getMst().getArea()), true);
        }
        if (SectionCache.instance.getValue() == null) {
            SectionCache.instance.load(resolveConst(jSiteConst.getMst().getSection()), true);
        }
        if (LineCache.instance.getValue() == null) {
            LineCache.instance.load(resolveConst(jSiteConst.getMst().getLine()), true);
        }
    }

    private final void loadSegments(boolean force) {
        if (force) {
            SegmentCache.instance.delete();
        }
        SegmentCache segmentCache = SegmentCache.instance;
        if (segmentCache.getValue() == null) {
            // Segments arrive as an object from PopinfoSegments, so they are serialized through
            // save rather than parsed from text through load.
            segmentCache.save(PopinfoSegments.INSTANCE.loadSegments(true), true);
        }
    }
}
