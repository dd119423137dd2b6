/*
 * Immutable value holding four animation resource ids for a fragment change that joins the back
 * stack. Enter and exit play when the fragment is opened, and popEnter and popExit play when the
 * back stack is popped. FragmentKt.openFragment passes the four ids to setCustomAnimations in that
 * order. Two objects are equal when all four ids match, and toString lists every id.
 */
package jp.co.norladex.trainserviceinfo.extension;

public final class AnimOpen {
    private final int enter;
    private final int exit;
    private final int popEnter;
    private final int popExit;

    public AnimOpen(final int enter, final int exit, final int popEnter, final int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public final int getEnter() {
        return this.enter;
    }

    public final int getExit() {
        return this.exit;
    }

    public final int getPopEnter() {
        return this.popEnter;
    }

    public final int getPopExit() {
        return this.popExit;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof AnimOpen) {
                final AnimOpen animOpen = (AnimOpen)o;
                if (this.enter == animOpen.enter && this.exit == animOpen.exit && this.popEnter == animOpen.popEnter && this.popExit == animOpen.popExit) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int enter = this.enter;
        final int exit = this.exit;
        final int popEnter = this.popEnter;
        final int popExit = this.popExit;
        // Folds the fields in declaration order with multiplier 31 and wraps on int overflow. For
        // ids (1, 2, 3, 4) this gives ((1*31+2)*31+3)*31+4 = 31810, and objects that are equal
        // under equals get the same hash.
        return ((enter * 31 + exit) * 31 + popEnter) * 31 + popExit;
    }

    @Override
    public String toString() {
        return "AnimOpen(enter=" + this.enter + ", exit=" + this.exit + ", popEnter=" + this.popEnter + ", popExit=" + this.popExit + ")";
    }
}
