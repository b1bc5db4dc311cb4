/*
 * Builds a lookup table once, when the class loads. The table maps each ActivityEventEnum
 * constant's ordinal to a case number from 1 to 12, so a switch can branch on the table entry
 * rather than on the ordinal. A constant that is not listed keeps the default entry 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public abstract class ActivityEventOrdinalMap {
    /**
     * Indexed by ordinal. MORE_PRODUCT is not assigned here, so its entry stays 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$ActivityEventEnum;

    static {
        int[] ordinals = new int[ActivityEventEnum.values().length];
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // only leaves that one entry at 0 while the others still fill in.
        try {
            ordinals[ActivityEventEnum.ONE_B_TWO_P_X_TWO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.CUSTOM_PRODUCT_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.HERO_BANNER_PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.AUTO_STORE_PRODUCT_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BESTSELLERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.REGION_CATEGORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BRAND_LOGO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BRAND_BANNER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.FORE_IMAGE_GRID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.BIG_IMAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.HERO_BANNER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActivityEventEnum.COUPONS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Published only after every listed entry is written.
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$ActivityEventEnum = ordinals;
    }
}
