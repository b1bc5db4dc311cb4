/*
 * Builds a second ordinal-to-case table for ActivityEventEnum when the class loads, with case
 * numbers 1 to 13. It includes MORE_PRODUCT and numbers the constants in a different order from
 * ActivityEventOrdinalMap. Any constant not listed maps to 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public abstract class ActivityEventSwitchMap {
    /**
     * Not interchangeable with the table in ActivityEventOrdinalMap. For example, HERO_BANNER is 3
     * here but 11 there, and COUPONS is 6 here but 12 there.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$ActivityEventEnum;

    static {
        int[] ordinals = new int[ActivityEventEnum.values().length];
        // A constant that fails to resolve throws NoSuchFieldError, which is swallowed, so only
        // that entry stays 0.
        try {
            ordinals[ActivityEventEnum.ONE_B_TWO_P_X_TWO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.REGION_CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.HERO_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BRAND_LOGO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BRAND_BANNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.COUPONS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BIG_IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.FORE_IMAGE_GRID.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.HERO_BANNER_PRODUCT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.AUTO_STORE_PRODUCT_LIST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.CUSTOM_PRODUCT_LIST.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BESTSELLERS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.MORE_PRODUCT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Assigned once after all entries are set, and never changed afterwards.
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$ActivityEventEnum = ordinals;
    }
}
