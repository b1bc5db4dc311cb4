/*
 * Fills a table, once at class load and indexed by PageType ordinal, with six case numbers: STORE
 * 1, STORE_PICK 2, BESTSELLERS 3, PROMOTION 4, LIST 5, CATEGORY 6. Any constant not listed reads
 * 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

public abstract class PageTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType;

    static {
        // The size comes from values().length, so any constant's ordinal is a valid index. Each
        // entry is guarded by its own NoSuchFieldError catch, so one missing constant leaves only
        // its slot at 0.
        int[] map = new int[PageType.values().length];
        try {
            map[PageType.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageType.STORE_PICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageType.BESTSELLERS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageType.PROMOTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageType.LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PageType.CATEGORY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType = map;
    }
}
