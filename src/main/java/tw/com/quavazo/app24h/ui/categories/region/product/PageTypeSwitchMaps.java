/*
 * Builds, once at class initialization, a table from PageType ordinal to a case number,
 * BESTSELLERS 1 through COUPON 9 in the order listed; any PageType not listed keeps 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

public abstract class PageTypeSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType;

    static {
        // The table is indexed by ordinal, so STORE.ordinal() reads 5 and REGION reads 7. Each
        // assignment sits in its own try, so a constant missing at run time zeroes only its own
        // slot.
        int[] array = new int[PageType.values().length];
        try {
            array[PageType.BESTSELLERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.PROMOTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.STORE_PICK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.STORE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.CATEGORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.REGION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.NEW.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            array[PageType.COUPON.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType = array;
    }
}
