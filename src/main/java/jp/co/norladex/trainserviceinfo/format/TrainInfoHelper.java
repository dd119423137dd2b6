package jp.co.norladex.trainserviceinfo.format;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.norladex.trainserviceinfo.storage.cache.SiteStatusCache;
import jp.co.norladex.trainserviceinfo.extension.ContextKt;

public final class TrainInfoHelper {
    public static final TrainInfoHelper INSTANCE = new TrainInfoHelper();

    private TrainInfoHelper() {
    }

    // Returns the value when it is 1 to 4, else the fallback.
    public final int normalizeType(Integer type, int fallback) {
        // Null and any value outside 1 to 4 both return fallback.
        if ((type == null || type.intValue() != 1) && ((type == null || type.intValue() != 2) && ((type == null || type.intValue() != 3) && (type == null || type.intValue() != 4)))) {
            return fallback;
        }
        return type.intValue();
    }

    // Reformats a "yyyyMMddHHmm" time; keeps the fallback when parsing fails.
    public final String formatTime(String format, String time, String fallback) {
        Intrinsics.checkParameterIsNotNull(format, "format");
        Intrinsics.checkParameterIsNotNull(time, "time");
        try {
            Locale locale = Locale.getDefault();
            Date date = new SimpleDateFormat("yyyyMMddHHmm", locale).parse(time);
            fallback = new SimpleDateFormat(format, locale).format(date);
        } catch (Exception unused) {
        }
        return fallback;
    }

    public final String userAgent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The result is "RailTrafficInfoApp/" followed by the app's version name.
        return "RailTrafficInfoApp/" + ContextKt.getVersionName(context);
    }

    /**
     * For areaId 0 the section id goes into the query string; for other areaId it goes into the
     * fragment. With no section id, only the tracking parameter is added.
     */
    public final String buildStatusPageUrl(long areaId, Long sectionId) {
        String name = SiteStatusCache.instance.getUrl(areaId);
        if (areaId == 0 && sectionId != null) {
            return name + "?id=" + sectionId + "&utm_source=sp.railapp.example";
        } else if (sectionId != null) {
            return name + "?utm_source=sp.railapp.example#" + sectionId;
        } else {
            return name + "?utm_source=sp.railapp.example";
        }
    }
}
