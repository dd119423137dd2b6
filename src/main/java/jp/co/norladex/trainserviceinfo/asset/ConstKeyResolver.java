/*
 * Checks whether a URL names a file bundled in the app's assets. The URL's last path segment is
 * compared with the names at the asset root, and the method returns that name or null.
 */
package jp.co.norladex.trainserviceinfo.asset;

import android.app.Application;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import jp.co.norladex.trainserviceinfo.storage2.AppStorage;

/**
 * Maps a const URL to the asset bundled under its name.
 */
public final class ConstKeyResolver {
    public static final ConstKeyResolver instance = new ConstKeyResolver();

    private ConstKeyResolver() {
    }

    /**
     * The asset name is the URL's last path segment; null when no asset of that name is bundled.
     */
    public final String resolve(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null) {
            return null;
        }
        try {
            Application context = AppStorage.requireContext(AppStorage.instance);
            // Only the root folder is listed, so assets in subfolders never match. For example, a
            // URL ending in /const/site.json matches only a root asset named site.json.
            String[] assets = context.getAssets().list("");
            return assets != null && Arrays.asList(assets).contains(name) ? name : null;
        } catch (IOException e) {
            // A failed listing is treated the same as a missing asset.
            return null;
        }
    }
}
