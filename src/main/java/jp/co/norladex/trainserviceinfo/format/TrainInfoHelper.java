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

    /**
     * When bit 2 of the mask is set, no fallback was passed and 1 is used.
     */
    public static int normalizeType$default(TrainInfoHelper trainInfoHelper, Integer num, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = 1;
        }
        return trainInfoHelper.normalizeType(num, i);
    }

    // Returns the value when it is 1 to 4, else the fallback.
    public final int normalizeType(Integer num, int i) {
        // Null and any value outside 1 to 4 both return i.
        if ((num == null || num.intValue() != 1) && ((num == null || num.intValue() != 2) && ((num == null || num.intValue() != 3) && (num == null || num.intValue() != 4)))) {
            return i;
        }
        return num.intValue();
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

    /**
     * When bit 4 of the mask is set, no fallback was passed and null is used.
     */
    public static String formatTime$default(TrainInfoHelper trainInfoHelper, String str, String str2, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            str3 = null;
        }
        return trainInfoHelper.formatTime(str, str2, str3);
    }

    public final String userAgent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The result is "RailTrafficInfoApp/" followed by the app's version name.
        return "RailTrafficInfoApp/" + ContextKt.getVersionName(context);
    }

    /**
     * For j of 0 the id goes into the query string; for other j it goes into the fragment. With no
     * id, only the tracking parameter is added.
     */
    public final String buildShareUrl(long j, Long l) {
        String name = SiteStatusCache.instance.getUrl(j);
        if (j == 0 && l != null) {
            return name + "?id=" + l + "&utm_source=sp.railapp.example";
        } else if (l != null) {
            return name + "?utm_source=sp.railapp.example#" + l;
        } else {
            return name + "?utm_source=sp.railapp.example";
        }
    }

    public static String buildShareUrl$default(TrainInfoHelper trainInfoHelper, long j, Long l, int i, Object obj) {
        if ((i & 2) != 0) {
            l = null;
        }
        return trainInfoHelper.buildShareUrl(j, l);
    }
}
