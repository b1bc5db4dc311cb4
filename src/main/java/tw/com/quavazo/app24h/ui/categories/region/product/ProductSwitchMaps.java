/*
 * Builds five int tables once, at class initialization, each turning an enum constant's ordinal
 * into a small case number. This lets switches over CardPage, SalesStatus, RmnClickSource,
 * ProductLayoutType and PageType branch on a stable int instead of the ordinal itself. Each table
 * is sized from the enum's values().length, filled with numbers starting at 1 in the listed order,
 * and published to its static field. A constant not listed keeps the default 0, which no case
 * number uses.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.common.SalesStatus;
import tw.com.quavazo.app24h.ui.search.CardPage;

/**
 * Ordinal lookup tables for switches over these enums.
 */
public abstract class ProductSwitchMaps {
    /**
     * Indexed by CardPage ordinal; STORE gives 1 through PROMOTION giving 8.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$CardPage;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$RmnClickSource;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductLayoutType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType;

    static {
        int[] cardPages = new int[CardPage.values().length];
        try {
            // Each assignment sits in its own try. A constant missing from the enum at run time
            // then raises NoSuchFieldError only for that entry, leaving its slot at 0 while the
            // rest of the table still fills.
            cardPages[CardPage.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Example: if NEW has ordinal 4, cardPages[4] becomes 2, and a switch reading that
            // slot takes the branch labelled 2.
            cardPages[CardPage.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.BESTSELLER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.PICK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.COUPON.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.LIST.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            cardPages[CardPage.PROMOTION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        // Stored only after all eight entries are attempted, so the field never holds a partly
        // filled array.
        $SwitchMap$tw$com$pchome$app24h$ui$search$CardPage = cardPages;
        int[] salesStatuses = new int[SalesStatus.values().length];
        try {
            salesStatuses[SalesStatus.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            salesStatuses[SalesStatus.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            salesStatuses[SalesStatus.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            salesStatuses[SalesStatus.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            salesStatuses[SalesStatus.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus = salesStatuses;
        // RmnClickSource numbering: RMN_AD_BANNER 1, RMN_AD_PRODUCT 2, RMN_AD_BUTTON 3,
        // RMN_AD_CARD_BODY 4.
        int[] clickSources = new int[RmnClickSource.values().length];
        try {
            clickSources[RmnClickSource.RMN_AD_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            clickSources[RmnClickSource.RMN_AD_PRODUCT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            clickSources[RmnClickSource.RMN_AD_BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            clickSources[RmnClickSource.RMN_AD_CARD_BODY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$RmnClickSource = clickSources;
        int[] layoutTypes = new int[ProductLayoutType.values().length];
        try {
            layoutTypes[ProductLayoutType.List.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            layoutTypes[ProductLayoutType.Grid.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$product$ProductLayoutType = layoutTypes;
        // PageType numbers run LIST 1 to NEW 8 in an order different from CardPage, so the two
        // tables cannot be swapped even where constant names match.
        int[] pageTypes = new int[PageType.values().length];
        try {
            pageTypes[PageType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.STORE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.CATEGORY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.BESTSELLERS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.PROMOTION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.STORE_PICK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.COUPON.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            pageTypes[PageType.NEW.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$category$PageType = pageTypes;
    }
}
