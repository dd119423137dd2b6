package jp.co.norladex.trainserviceinfo.onboarding;

import d.s.c.i;

// Callback that always answers true.
final class GuideAlwaysTrue extends i implements d.s.b.a_2 {
    public static final GuideAlwaysTrue INSTANCE = new GuideAlwaysTrue();

    GuideAlwaysTrue() {
        super(0);
    }

    /**
     * Always true, and c() boxes it, so c() always yields Boolean.TRUE.
     */
    public final boolean isTrue() {
        return true;
    }

    @Override
    public Object c() {
        return Boolean.valueOf(isTrue());
    }
}
