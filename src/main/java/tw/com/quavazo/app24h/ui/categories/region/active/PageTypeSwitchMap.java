/*
 * Builds two ordinal-to-case tables when the class loads: PageType constants map to 1 to 3, and
 * VoucherRedemptionType constants map to 1 or 2. Constants that are not listed, or that are
 * missing at run time, read as 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

public abstract class PageTypeSwitchMap {
    /**
     * Indexed by PageType ordinal. REGION is 1, E_TICKET_LIST is 2, E_TICKET_HISTORY is 3.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$PageType;
    /**
     * Indexed by VoucherRedemptionType ordinal. IMMEDIATE_REDEMPTION is 1, IMMEDIATE_ATTRIBUTION
     * is 2.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$VoucherRedemptionType;

    static {
        int[] pageTypeOrdinals = new int[PageType.values().length];
        try {
            pageTypeOrdinals[PageType.REGION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypeOrdinals[PageType.E_TICKET_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pageTypeOrdinals[PageType.E_TICKET_HISTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$PageType = pageTypeOrdinals;
        // Sized from the second enum's own values(), independent of the first table.
        int[] redemptionOrdinals = new int[VoucherRedemptionType.values().length];
        try {
            redemptionOrdinals[VoucherRedemptionType.IMMEDIATE_REDEMPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            redemptionOrdinals[VoucherRedemptionType.IMMEDIATE_ATTRIBUTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$categories$region$active$VoucherRedemptionType = redemptionOrdinals;
    }
}
