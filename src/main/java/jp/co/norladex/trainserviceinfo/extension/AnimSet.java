/*
 * Immutable pair of enter and exit animation resource ids, used by FragmentKt.setFragment for a
 * replacement that stays off the back stack, so it carries no pop animations. Equality compares
 * both ids.
 */
package jp.co.norladex.trainserviceinfo.extension;

public final class AnimSet {
    private final int enter;
    private final int exit;

    public AnimSet(final int enter, final int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public final int getEnter() {
        return this.enter;
    }

    public final int getExit() {
        return this.exit;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof AnimSet)) {
                return false;
            }
            final AnimSet animSet = (AnimSet)o;
            if (this.enter != animSet.enter) {
                return false;
            }
            if (this.exit != animSet.exit) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int enter = this.enter;
        final int exit = this.exit;
        // Combines the two ids with multiplier 31; enter 1 and exit 2 give 1*31+2 = 33.
        return enter * 31 + exit;
    }

    @Override
    public String toString() {
        return "AnimSet(enter=" + this.enter + ", exit=" + this.exit + ")";
    }
}
