/*
 * Mutable holder of the values a Flags copies, defaulting to 0, false, false.
 */
package app.flags;

public final class FlagsBuilder {
    public int level = 0;
    public boolean locked = false;
    public boolean hidden = false;

    public FlagsBuilder() {
    }
}
