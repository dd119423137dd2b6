/*
 * Gathers string helpers that accept null input where the callers may pass it.
 */
package jp.co.norladex.trainserviceinfo.format;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringHelper {
    public static final StringHelper INSTANCE = new StringHelper();

    private StringHelper() {
    }

    public final String prefixThroughLast(String str, char c) {
        if (str == null) {
            return null;
        }
        // Searches from the end, so for "a/b/c" with '/' the result keeps through the second
        // slash: "a/b/".
        Integer lastIndex = Integer.valueOf(str.lastIndexOf(c));
        if (!(lastIndex.intValue() >= 0)) {
            lastIndex = null;
        }
        if (lastIndex != null) {
            String substring = str.substring(0, lastIndex.intValue() + 1);
            Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return substring;
        }
        // When the character is absent the result is null, not the input string.
        return null;
    }

    public final boolean startsWithText(String text, String prefix) {
        // The comparison is case-sensitive, and a null on either side gives false.
        return text != null && prefix != null && StringsKt.startsWith(text, prefix, false);
    }

    /**
     * A null base returns add unchanged. Otherwise the result is either base as it is or base,
     * one space, then add.
     */
    public final String appendIfAbsent(String base, String add) {
        Intrinsics.checkParameterIsNotNull(add, "add");
        if (base == null || StringsKt.isBlank(base)) {
            return add;
        }
        // The check matches substrings and is case-sensitive. A base of "rain delay" stays
        // unchanged for an add of "delay" and also for "lay".
        return StringsKt.contains(base, add, false) ? base : base + ' ' + add;
    }
}
