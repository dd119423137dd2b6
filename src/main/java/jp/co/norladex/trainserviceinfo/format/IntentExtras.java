package jp.co.norladex.trainserviceinfo.format;

import android.content.Intent;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import jp.co.norladex.trainserviceinfo.log.FileLogger;

public final class IntentExtras {
    public static final IntentExtras INSTANCE = new IntentExtras();

    private IntentExtras() {
    }

    // Decodes the Base64 "message" extra; keeps the fallback on any failure.
    public final String readMessageExtra(Intent intent, String fallback) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        try {
            // Any exception thrown while reading or decoding the extra leaves fallback unchanged.
            byte[] decoded = Base64.decode(intent.getStringExtra("message"), Base64.DEFAULT);
            fallback = new String(decoded, Charsets.UTF_8);
        } catch (Exception unused) {
        }
        return fallback;
    }

    public final long readIdExtra(Intent intent, long fallback) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        try {
            // The id is read as a string extra and not as a long. A missing value returns fallback;
            // a non-numeric one is caught and also returns fallback.
            String stringExtra = intent.getStringExtra("id");
            return stringExtra != null ? Long.parseLong(stringExtra) : fallback;
        } catch (Exception unused) {
            return fallback;
        }
    }

    public final long pickByBuild(int i, int i2) {
        return Intrinsics.areEqual("release", "release") ? (long) i : (long) i2;
    }

    // Parses the number in front of the first ':' of the name.
    public final Long parseVersionCode(String vname) {
        Intrinsics.checkParameterIsNotNull(vname, "vname");
        Long version = null;
        try {
            int length = vname.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                }
                if (vname.charAt(index) == ':') {
                    break;
                }
                index++;
            }
            Integer colonIndex = index;
            if (colonIndex.intValue() < 0) {
                colonIndex = null;
            }
            if (colonIndex != null) {
                String prefix = vname.substring(0, colonIndex.intValue());
                version = Long.parseLong(prefix);
            }
            return version;
        } catch (Exception e) {
            FileLogger.instance.logError("SpecPopinfo", "Invalid name -> " + vname);
        }
        return version;
    }
}
