/*
 * Static lookup tables that turn an enum constant's ordinal into a fixed case number for the card
 * page, sales status and result presentation enums. Each table is sized by values().length, so any
 * ordinal indexes it, and numbering starts at 1, leaving 0 for constants without a case. For
 * example, COUPON_SEARCH_RESULT maps to 11 whatever its position in the enum, so reordering the
 * enum does not change which case it selects. The tables are filled once, when the class is first
 * initialised.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.common.SalesStatus;

/**
 * 搜尋頁相關列舉的 switch 對照表
 */
public abstract class SearchSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$CardPage;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType;

    static {
        // Eleven card pages are numbered 1 to 11; a card page added later stays 0 and matches no
        // numbered case.
        int[] cardPageMap = new int[CardPage.values().length];
        // A NoSuchFieldError for a constant missing at run time is caught, leaving its slot 0 so
        // the remaining entries still fill.
        try {
            cardPageMap[CardPage.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.BESTSELLER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.PICK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.COUPON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.LIST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.SEARCH_RESULT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.REGISTER_ACTIVITY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.PROMOTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            cardPageMap[CardPage.COUPON_SEARCH_RESULT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$CardPage = cardPageMap;
        // Five sales statuses are numbered 1 to 5, with ForSale first and PreOrder last.
        int[] salesStatusMap = new int[SalesStatus.values().length];
        try {
            salesStatusMap[SalesStatus.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus = salesStatusMap;
        // Only List and Grid are numbered, as 1 and 2; any other presentation type stays 0.
        int[] presentTypeMap = new int[SearchResultPresentType.values().length];
        try {
            presentTypeMap[SearchResultPresentType.List.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            presentTypeMap[SearchResultPresentType.Grid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType = presentTypeMap;
    }
}
