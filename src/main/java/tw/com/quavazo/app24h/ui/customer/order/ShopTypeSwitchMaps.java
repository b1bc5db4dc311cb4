/*
 * Fills two static ordinal tables for switches. Three PlatShopType constants get case numbers 1 to
 * 3, and ChildProductType Gift, Combine and Diy get 1 to 3. Each array is sized from
 * values().length, so any constant not listed holds 0 and reaches the default branch. A
 * NoSuchFieldError for an absent constant skips only that slot.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case tables for switches over PlatShopType and ChildProductType.
public abstract class ShopTypeSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$PlatShopType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$ChildProductType;

    static {
        int[] shopTypes = new int[PlatShopType.values().length];
        try {
            shopTypes[PlatShopType.ShopBack.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            shopTypes[PlatShopType.Hami.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            shopTypes[PlatShopType.Line.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$PlatShopType = shopTypes;
        int[] childTypes = new int[ChildProductType.values().length];
        try {
            childTypes[ChildProductType.Gift.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            childTypes[ChildProductType.Combine.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            childTypes[ChildProductType.Diy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$ChildProductType = childTypes;
    }
}
