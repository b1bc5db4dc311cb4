/*
 * Builds two tables, once at class load, each indexed by an enum ordinal. One maps seven
 * ProductLabel constants to case numbers 1 to 7. The other maps seven DiscountTag constants to 1
 * to 7. A switch on either enum can read its case number here, and any constant not listed reads
 * 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.shared24h.client.DiscountTag;
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelDiscountTagSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        // Label order: SUBSCRIPTION 1, PREORDER 2, FRESH 3, ETICKET 4, EBOOK 5, ARRIVE24H 6,
        // QUICK_SET 7. This matches the single table in ProductLabelSwitchMap.
        int[] labelMap = new int[ProductLabel.values().length];
        // Each entry is guarded on its own. A constant missing at run time throws NoSuchFieldError
        // into an empty catch, which leaves that slot 0 and lets the later entries still be
        // filled.
        try {
            labelMap[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            labelMap[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // The label table is assigned before the tag table is built. Both static finals are
        // assigned only inside this block.
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = labelMap;
        // Sized by DiscountTag.values().length. The order is TAG_BIDDING 1, TAG_COUPON 2,
        // TAG_DISCOUNT 3, TAG_PCOIN 4, TAG_BONUS_CASH 5, TAG_RAISE_BONUS 6, TAG_FEE_GIFT 7.
        int[] tagMap = new int[DiscountTag.values().length];
        try {
            tagMap[DiscountTag.TAG_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_PCOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            tagMap[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // Example: tagMap[TAG_PCOIN.ordinal()] holds 4 no matter where TAG_PCOIN sits in the
        // enum's declaration order.
        $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = tagMap;
    }
}
