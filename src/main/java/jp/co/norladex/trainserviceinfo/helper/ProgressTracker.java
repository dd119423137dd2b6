package jp.co.norladex.trainserviceinfo.helper;

import d.m;
import d.s.b.l;
import d.s.c.h;
import d.s.c.i;

import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.arch.LiveEvent;

import org.jetbrains.annotations.NotNull;

public final class ProgressTracker {

    public static final ProgressTracker INSTANCE = new ProgressTracker();

    private static final List<String> owners = new ArrayList<>();

    private static final LiveEvent<Boolean> liveData = new LiveEvent<>(null, null, 3, null);

    private ProgressTracker() {
    }

    // Observers are notified only when the overall active state changes.
    public final synchronized void setActive(@NotNull Object owner, boolean value) {
        h.c(owner, "owner");
        // Owners are keyed by their string form, so distinct objects with the same string count as
        // one owner.
        String key = String.valueOf(owner);
        boolean wasActive = !owners.isEmpty();
        if (value) {
            owners.add(key);
        } else {
            // Only one occurrence is removed. Two true calls for an owner therefore need two false
            // calls before it stops counting.
            owners.remove(key);
        }
        boolean isActive = !owners.isEmpty();
        // Notifies only on transitions, e.g. 0 to 1 owners sends true, while 1 to 2 sends nothing.
        if (wasActive != isActive) {
            liveData.notifyActive(isActive);
        }
    }

    public final synchronized boolean isActive() {
        return !owners.isEmpty();
    }

    public final synchronized void observe(@NotNull Object owner, @NotNull l<? super Boolean, m>
            listener) {
        h.c(owner, "owner");
        liveData.observe(owner, listener);
    }

    public final synchronized void unregister(@NotNull Object owner) {
        h.c(owner, "owner");
        String key = String.valueOf(owner);
        boolean wasActive = !owners.isEmpty();
        // Removes every occurrence of the owner's key at once, unlike setActive(owner, false).
        d.n.h.t(owners, new OwnerMatcher(key));
        boolean isActive = !owners.isEmpty();
        if (wasActive != isActive) {
            liveData.notifyActive(isActive);
        }
    }

    private static final class OwnerMatcher extends i implements l {
        final String owner;

        OwnerMatcher(String owner) {
            super(1);
            this.owner = owner;
        }

        public final boolean matchesOwner(String it) {
            h.c(it, "it");
            return h.a(it, owner);
        }

        @Override
        public Object k(Object o) {
            return matchesOwner((String) o);
        }
    }
}
