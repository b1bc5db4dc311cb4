/*
 * Builds a table, once when the class loads, that maps each DiscountTag ordinal to a fixed case
 * number from 1 for TAG_BIDDING to 7 for TAG_FEE_GIFT. Code that branches on a tag can then index
 * this array by ordinal instead of comparing constants.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import tw.com.quavazo.shared24h.client.DiscountTag;

public abstract class DiscountTagSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        // The array is sized from values(), so every ordinal is a valid index, and tags not listed
        // keep 0.
        int[] map = new int[DiscountTag.values().length];
        // If a listed constant is absent from the loaded DiscountTag, the NoSuchFieldError is
        // caught and only that slot is skipped, so class loading still succeeds.
        try {
            map[DiscountTag.TAG_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_PCOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = map;
    }
}
