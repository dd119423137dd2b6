/*
 * Tracks, across the whole process, whether any owner has work in progress. Owners are keyed by
 * String.valueOf and held in a list, and a LiveEvent dispatches true when the list becomes
 * non-empty and false when it empties. Every method is synchronized on the singleton, so changes
 * to the list and the dispatch decision happen together.
 */
package jp.co.norladex.trainserviceinfo.helper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import jp.co.norladex.trainserviceinfo.arch.LiveEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProgressTracker {

    public static final ProgressTracker INSTANCE = new ProgressTracker();

    /**
     * A list, not a set: the same key can appear more than once. setActive(false) removes one
     * occurrence and unregister removes all of them.
     */
    private static final List<String> owners = new ArrayList<>();

    private static final LiveEvent<Boolean> liveData = new LiveEvent<>();

    private ProgressTracker() {
    }

    // Observers are notified only when the overall active state changes.
    public final synchronized void setActive(@NotNull Object owner, boolean active) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // Keys come from toString, so two objects with equal string forms share a key.
        String key = String.valueOf(owner);
        boolean wasActive = !owners.isEmpty();
        if (active) {
            owners.add(key);
        } else {
            // Removing a key that is not present leaves the list and the state unchanged.
            owners.remove(key);
        }
        boolean isActive = !owners.isEmpty();
        // Starting empty: A on dispatches true, B on dispatches nothing, A off dispatches nothing,
        // and B off dispatches false.
        if (wasActive != isActive) {
            liveData.dispatch(isActive);
        }
    }

    public final synchronized boolean isActive() {
        return !owners.isEmpty();
    }

    public final synchronized void observe(@NotNull Object owner, @Nullable Function1<? super Boolean, Unit>
            listener) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        liveData.observe(owner, listener);
    }

    public final synchronized void unregister(@NotNull Object owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        String key = String.valueOf(owner);
        boolean wasActive = !owners.isEmpty();
        // If A was added twice, a single unregister(A) clears both entries and may dispatch false.
        CollectionsKt.removeAll(owners, new OwnerMatcher(key));
        boolean isActive = !owners.isEmpty();
        if (wasActive != isActive) {
            liveData.dispatch(isActive);
        }
    }

    private static final class OwnerMatcher extends Lambda implements Function1 {
        final String owner;

        OwnerMatcher(String owner) {
            super(1);
            this.owner = owner;
        }

        public final boolean matchesOwner(String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return Intrinsics.areEqual(it, owner);
        }

        @Override
        public Object invoke(Object o) {
            return matchesOwner((String) o);
        }
    }
}
