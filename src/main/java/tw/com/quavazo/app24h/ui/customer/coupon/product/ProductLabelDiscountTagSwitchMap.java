/*
 * Holds two ordinal lookup tables, both built once when the class loads. One maps each
 * ProductLabel to a case number from 1 for SUBSCRIPTION to 7 for QUICK_SET. The other maps each
 * DiscountTag from 1 for TAG_BIDDING to 7 for TAG_FEE_GIFT. Code that branches on either enum
 * indexes the matching array by ordinal, and the numbers agree with the single-enum tables in this
 * package.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import tw.com.quavazo.shared24h.client.DiscountTag;
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelDiscountTagSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        // The array is sized from values(), so any ordinal is in range, and labels that are not
        // listed keep 0.
        int[] labelMap = new int[ProductLabel.values().length];
        // A listed constant missing from the loaded enum throws NoSuchFieldError, which is caught
        // so the remaining slots still fill.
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
        // Neither table reads the other, so the order in which they are built does not matter.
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
