/*
 * Immutable value type holding a level and two boolean flags copied from a FlagsBuilder. Equality
 * and hashing both use the exact runtime class and all three fields, so equal objects always hash
 * alike.
 */
package app.flags;

import java.util.Objects;

import java.util.Arrays;

public final class Flags {

    public final int level;
    public final boolean locked;
    public final boolean hidden;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect this
     * object.
     */
    public Flags(FlagsBuilder builder) {
        this.level = builder.level;
        this.locked = builder.locked;
        this.hidden = builder.hidden;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Flags)) return false;
        Flags that = (Flags) obj;
        return getClass().equals(that.getClass())
                && that.level == this.level
                && that.hidden == this.hidden
                && that.locked == this.locked
                && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { getClass(), level, hidden, locked, null });
    }
}
