/*
 * Screen source exposed as the PRODUCT constant, built with "gop" and null; it prints as
 * "Product".
 */
package tw.com.quavazo.app24h.service.event;

public final class ProductSource extends ScreenSource {
    public static final ProductSource PRODUCT = new ProductSource("gop", null);

    @Override
    public final boolean equals(Object other) {
        // Both stored strings are ignored, so any two ProductSource objects are equal, which
        // agrees with the fixed hash code.
        if (this == other) return true;
        if (!(other instanceof ProductSource)) return false;
        return true;
    }

    @Override
    public final int hashCode() { return 637231840; }

    @Override
    public final String toString() { return "Product"; }

    public ProductSource(String label, String name) {
        super(label, name);
    }
}
