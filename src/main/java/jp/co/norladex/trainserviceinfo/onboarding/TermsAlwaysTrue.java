package jp.co.norladex.trainserviceinfo.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Callback that always answers true.
final class TermsAlwaysTrue extends Lambda implements Function0 {
    public static final TermsAlwaysTrue INSTANCE = new TermsAlwaysTrue();

    TermsAlwaysTrue() {
        super(0);
    }

    /**
     * Always true, and invoke() boxes it, so invoke() always yields Boolean.TRUE.
     */
    public final boolean isTrue() {
        return true;
    }

    @Override
    public Object invoke() {
        return Boolean.valueOf(isTrue());
    }
}
