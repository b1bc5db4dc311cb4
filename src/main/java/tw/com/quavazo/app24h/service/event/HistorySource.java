/*
 * Screen source exposed as the HISTORY constant, built with "wlp" and null; it prints as
 * "History".
 */
package tw.com.quavazo.app24h.service.event;

public final class HistorySource extends ScreenSource {
    public static final HistorySource HISTORY = new HistorySource("wlp", null);

    @Override
    public final boolean equals(Object other) {
        // Both stored strings are ignored, so any two HistorySource objects are equal, which
        // agrees with the fixed hash code.
        if (this == other) return true;
        if (!(other instanceof HistorySource)) return false;
        return true;
    }

    @Override
    public final int hashCode() { return 1873640069; }

    @Override
    public final String toString() { return "History"; }

    public HistorySource(String label, String name) {
        super(label, name);
    }
}
