/*
 * Builds two ordinal-to-case-number tables once at class initialization. ProductSortState gets RNK
 * 1, SALE 2, PRC_AC 3, PRC_DC 4, NEW 5, TOP 6 and HOT 7. CategoryType gets PROMOTION 1, ACTIVITY
 * 2, then COUPON 3 through LIST 7.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;

public abstract class ProductSortCategorySwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductSortState;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType;

    static {
        // This table numbers PRC_AC as 3, while the table in ProductEnumSwitchMaps gives it 1, so
        // numbers from one table do not carry over to the other.
        int[] array = new int[ProductSortState.values().length];
        try {
            array[ProductSortState.RNK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.SALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.PRC_AC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.PRC_DC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.NEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            array[ProductSortState.HOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductSortState = array;
        // PROMOTION and ACTIVITY swap places compared with CategoryTypeSwitchMaps, where ACTIVITY
        // is 1 and PROMOTION is 2; the other five match. A slot stays 0 for any constant that is
        // not listed or is missing at run time.
        int[] categoryTypes = new int[CategoryType.values().length];
        try {
            categoryTypes[CategoryType.PROMOTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.ACTIVITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.COUPON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.NEW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.BESTSELLERS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categoryTypes[CategoryType.LIST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$CategoryType = categoryTypes;
    }
}
