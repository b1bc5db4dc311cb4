/*
 * Builds, once at class load, two int tables that turn a ProductLabel or DiscountTag ordinal into
 * a case number from 1 to 7 for code that branches on it. Each table is sized to its enum's
 * constant count, and any ordinal not set below stays 0. Every assignment sits in its own try, so
 * a constant missing at run time leaves only its own slot at 0 while the others still fill.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity;

import tw.com.quavazo.shared24h.client.DiscountTag;
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class RegisterActivitySwitchMaps {
    /**
     * Indexed by ProductLabel.ordinal(): SUBSCRIPTION gives 1, FRESH 3, QUICK_SET 7, and any other
     * label 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;
    /**
     * Indexed by DiscountTag.ordinal(): TAG_BIDDING gives 1 up through TAG_FEE_GIFT 7, and any
     * other tag 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        // Sizing from values().length keeps every ordinal a valid index.
        int[] labelMap = new int[ProductLabel.values().length];
        try {
            labelMap[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            labelMap[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = labelMap;
        int[] tagMap = new int[DiscountTag.values().length];
        try {
            tagMap[DiscountTag.TAG_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_PCOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tagMap[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = tagMap;
    }
}
