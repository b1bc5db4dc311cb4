/*
 * Builds a table from CategoryType ordinals to the fixed numbers 1 to 7 for seven constants, so a
 * switch can test these numbers instead of raw ordinals.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;

public abstract class CategoryTypeSwitchMap {
    /**
     * Its length equals the number of enum constants, and any ordinal not assigned below stays 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType;

    static {
        int[] ordinals = new int[CategoryType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and only that
        // entry is left at 0.
        try {
            ordinals[CategoryType.COUPON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.PROMOTION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.BESTSELLERS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[CategoryType.LIST.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType = ordinals;
    }
}
