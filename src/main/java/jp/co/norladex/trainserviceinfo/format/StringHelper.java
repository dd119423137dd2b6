package jp.co.norladex.trainserviceinfo.format;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringHelper {
    public static final StringHelper INSTANCE = new StringHelper();

    private StringHelper() {
    }

    /**
     * A null string or a negative index returns null. Otherwise the character at the index is
     * kept, so the result ends with c.
     */
    public final String prefixThroughLast(String str, char c) {
        if (str == null) {
            return null;
        }
        Integer valueOf = Integer.valueOf(str.lastIndexOf(c));
        if (!(valueOf.intValue() >= 0)) {
            valueOf = null;
        }
        if (valueOf != null) {
            String substring = str.substring(0, valueOf.intValue() + 1);
            Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return substring;
        }
        return null;
    }

    /**
     * When bit 2 of the mask is set, no character was passed and '/' is used.
     */
    public static String prefixThroughLast$default(StringHelper stringHelper, String str, char c, int i, Object obj) {
        if ((i & 2) != 0) {
            c = '/';
        }
        return stringHelper.prefixThroughLast(str, c);
    }

    public final boolean startsWithText(String str, String str2) {
        // Returns false if either argument is null.
        return str != null && str2 != null && StringsKt.startsWith(str, str2, false);
    }

    /**
     * A null base returns add unchanged. Otherwise the result is either str as it is or str, one
     * space, then add.
     */
    public final String appendIfAbsent(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str2, "add");
        if (str == null || StringsKt.isBlank(str)) {
            return str2;
        }
        return StringsKt.contains(str, str2, false) ? str : str + ' ' + str2;
    }
}
