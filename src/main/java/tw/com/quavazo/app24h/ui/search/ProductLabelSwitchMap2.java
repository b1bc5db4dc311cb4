/*
 * Builds two lookup tables that turn enum ordinals into dense case numbers, one for product labels
 * and one for discount tags. Each table has one slot per constant of its enum. The seven listed
 * labels get 1 to 7 in listing order, and the seven listed tags likewise. Any other constant keeps
 * 0. For example, ProductLabel.FRESH maps to 3 and DiscountTag.TAG_PCOIN maps to 4.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.shared24h.client.DiscountTag;
import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelSwitchMap2 {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag;

    static {
        int[] iArr = new int[ProductLabel.values().length];
        // A NoSuchFieldError for one constant leaves just that slot at 0, and the later entries
        // are still filled.
        try {
            iArr[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        // The array is stored in the field only after all label entries are written.
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = iArr;
        // This table is sized from DiscountTag's own constant count, so its index range does not
        // depend on ProductLabel.
        int[] iArr2 = new int[DiscountTag.values().length];
        try {
            iArr2[DiscountTag.TAG_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[DiscountTag.TAG_COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[DiscountTag.TAG_DISCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[DiscountTag.TAG_PCOIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr2[DiscountTag.TAG_BONUS_CASH.ordinal()] = 5;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr2[DiscountTag.TAG_RAISE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr2[DiscountTag.TAG_FEE_GIFT.ordinal()] = 7;
        } catch (NoSuchFieldError unused14) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$DiscountTag = iArr2;
    }
}
