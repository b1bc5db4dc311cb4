/*
 * Builds a table from PriceType ordinal to a branch number: NormalPrice gives 1, SubPrice 2, and
 * any other constant 0. A constant missing at runtime leaves its slot at 0.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.common.PriceType;

public abstract class PriceTypeSwitchMap {
    public static final int[] WhenMappings;
    static {
        int[] mappings = new int[PriceType.values().length];
        try {
            mappings[PriceType.NormalPrice.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[PriceType.SubPrice.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = mappings;
    }
}
