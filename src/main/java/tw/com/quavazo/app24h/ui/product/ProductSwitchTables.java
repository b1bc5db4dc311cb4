/*
 * Builds six lookup arrays once, at class initialization, each indexed by the ordinal of one enum:
 * ButtonType, BidType, ButtonEnum, PromoEnum, MarketingActDetailType and TitleStyle. Each array is
 * as long as its enum's values() and maps a listed constant to its 1-based position in the fill
 * order, leaving every other slot 0. A lookup reads table[constant.ordinal()].
 */
package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType;
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle;
import tw.com.quavazo.shared24h.client.vo.product.ButtonType;

public abstract class ProductSwitchTables {
    /**
     * Filled only in the static block below, so a constant absent from a fill list reads back 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$BidType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ButtonEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$marketing$MarketingActDetailType;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$marketing$TitleStyle;

    static {
        // Sized from values().length so every ordinal of the enum loaded at run time has a slot.
        // ForSale becomes 1, SoldOut 2, OrderRefill 3, NotReady 4 and PreOrder 5.
        int[] buttonTypes = new int[ButtonType.values().length];
        // Each store sits in its own try, so a constant missing from the enum loaded at run time
        // throws NoSuchFieldError only for that line. The error is caught, the slot stays 0, and
        // the remaining entries and tables are still filled instead of class initialization
        // failing.
        try {
            buttonTypes[ButtonType.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            buttonTypes[ButtonType.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            buttonTypes[ButtonType.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            buttonTypes[ButtonType.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            buttonTypes[ButtonType.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ButtonType = buttonTypes;
        // BEFORE_BIDDING maps to 1, AFTER_BIDDING to 2 and ON_BIDDING to 3.
        int[] bidTypes = new int[BidType.values().length];
        try {
            bidTypes[BidType.BEFORE_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            bidTypes[BidType.AFTER_BIDDING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            bidTypes[BidType.ON_BIDDING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$BidType = bidTypes;
        // Only FOR_SALE (1) and ORDER_REFILL (2) are listed, so any other ButtonEnum constant maps
        // to 0.
        int[] buttonEnums = new int[ButtonEnum.values().length];
        try {
            buttonEnums[ButtonEnum.FOR_SALE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            buttonEnums[ButtonEnum.ORDER_REFILL.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ButtonEnum = buttonEnums;
        // Six entries, 1 to 6 in fill order: for example, CASH_POINT is 3 and ORDER_GIVE_ALL is 6.
        int[] promoEnums = new int[PromoEnum.values().length];
        try {
            promoEnums[PromoEnum.PCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoEnums[PromoEnum.RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoEnums[PromoEnum.CASH_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoEnums[PromoEnum.GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoEnums[PromoEnum.ORDER_DRAW.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoEnums[PromoEnum.ORDER_GIVE_ALL.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum = promoEnums;
        // Str maps to 1, Table to 2 and Note to 3, and any further MarketingActDetailType constant
        // reads 0.
        int[] detailTypes = new int[MarketingActDetailType.values().length];
        try {
            detailTypes[MarketingActDetailType.Str.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            detailTypes[MarketingActDetailType.Table.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            detailTypes[MarketingActDetailType.Note.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$vo$marketing$MarketingActDetailType = detailTypes;
        // Bold maps to 1 and Normal to 2.
        int[] titleStyles = new int[TitleStyle.values().length];
        try {
            titleStyles[TitleStyle.Bold.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            titleStyles[TitleStyle.Normal.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$vo$marketing$TitleStyle = titleStyles;
    }
}
