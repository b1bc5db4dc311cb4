/*
 * Builds two lookup tables once, when the class initializes, that map enum ordinals to 1-based
 * case numbers: one for ProductLabel and one for DiscountTag. Switch statements over either enum
 * can index these arrays by ordinal and branch on the number instead of on the constant.
 */
package tw.com.quavazo.app24h.service;

import tw.com.quavazo.shared24h.client.DiscountTag;
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

// Ordinal lookup tables for switches over ProductLabel and DiscountTag.
public abstract class ProductLabelDiscountTagSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        // The array length follows ProductLabel.values(), so any constant not listed below stays
        // at 0, a number no case uses.
        int[] productLabels = new int[ProductLabel.values().length];
        // Each entry has its own try, so a constant absent at run time leaves only its own slot at
        // 0; SUBSCRIPTION gets 1 and QUICK_SET gets 7 whatever their ordinals are.
        try {
            productLabels[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            productLabels[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = productLabels;
        // Filled the same way, from TAG_BIDDING at 1 to TAG_FEE_GIFT at 7, with unlisted or
        // missing tags left at 0.
        int[] discountTags = new int[DiscountTag.values().length];
        try {
            discountTags[DiscountTag.TAG_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_PCOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            discountTags[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = discountTags;
    }
}
