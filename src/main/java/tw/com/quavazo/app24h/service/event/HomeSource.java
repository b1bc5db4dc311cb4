/*
 * Screen source exposed as the HOME constant, built with "p" and null; it prints as "Home".
 */
package tw.com.quavazo.app24h.service.event;

public final class HomeSource extends ScreenSource {
    public static final HomeSource HOME = new HomeSource("p", null);

    @Override
    public final boolean equals(Object other) {
        // Both stored strings are ignored, so any two HomeSource objects are equal, which agrees
        // with the fixed hash code.
        if (this == other) return true;
        if (!(other instanceof HomeSource)) return false;
        return true;
    }

    @Override
    public final int hashCode() { return 1324846222; }

    @Override
    public final String toString() { return "Home"; }

    public HomeSource(String label, String name) {
        super(label, name);
    }
}
