/*
 * Fills one static table that maps four LightBoxType ordinals to case numbers 1 to 4. Every other
 * constant stays 0, so a switch on it falls to default. A NoSuchFieldError for an absent constant
 * skips only that entry.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case table for switches over LightBoxType.
public abstract class LightBoxSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$LightBoxType;

    static {
        // The constant numbered 1 here is numbered 3 in LightBoxPaySwitchMap, so the two tables
        // are not interchangeable.
        int[] lightBoxTypes = new int[LightBoxType.values().length];
        try {
            lightBoxTypes[LightBoxType.Kobo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Readmoo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Apple.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.KKBox.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$LightBoxType = lightBoxTypes;
    }
}
