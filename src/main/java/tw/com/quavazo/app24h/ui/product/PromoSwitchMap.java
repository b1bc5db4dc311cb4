/*
 * Fills five static int tables when the class initializes, one each for PromoEnum,
 * MarketingTextTypeEnum, PopupEnum, PaymentPopupEnum and CouponEnum. Each table is indexed by
 * ordinal and gives the listed constants case numbers counting up from 1, while unlisted constants
 * keep 0. The tables are independent, but each is assigned only after all of its own entries have
 * been tried.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class PromoSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$MarketingTextTypeEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PopupEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PaymentPopupEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$CouponEnum;

    static {
        // PCOIN through ORDER_GIVE_ALL get 1 to 6. For example, a switch reading this table sees 4
        // for GIFT and 0 for any PromoEnum constant not named here.
        int[] promoMap = new int[PromoEnum.values().length];
        // Each entry has its own try. If a constant cannot be resolved at run time, the
        // NoSuchFieldError is caught, that slot stays 0, and the later entries still fill.
        try {
            promoMap[PromoEnum.PCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoMap[PromoEnum.RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoMap[PromoEnum.CASH_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoMap[PromoEnum.GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoMap[PromoEnum.ORDER_DRAW.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            promoMap[PromoEnum.ORDER_GIVE_ALL.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum = promoMap;
        // STR, TABLE and NOTE map to 1, 2 and 3.
        int[] marketingTextTypeMap = new int[MarketingTextTypeEnum.values().length];
        try {
            marketingTextTypeMap[MarketingTextTypeEnum.STR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            marketingTextTypeMap[MarketingTextTypeEnum.TABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            marketingTextTypeMap[MarketingTextTypeEnum.NOTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$MarketingTextTypeEnum = marketingTextTypeMap;
        // Numbers COMBINE, GIFT, COUPON, BIDDING_RULE and SUBSCRIPTION_RULE from 1 to 5 in a
        // PopupEnum table held only by this class.
        int[] popupMap = new int[PopupEnum.values().length];
        try {
            popupMap[PopupEnum.COMBINE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.GIFT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.COUPON.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.BIDDING_RULE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            popupMap[PopupEnum.SUBSCRIPTION_RULE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PopupEnum = popupMap;
        // CRD, BONUS, NO_CARD and NONE take 1 to 4, so NONE gets a nonzero slot here and is told
        // apart from unlisted constants.
        int[] paymentPopupMap = new int[PaymentPopupEnum.values().length];
        try {
            paymentPopupMap[PaymentPopupEnum.CRD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            paymentPopupMap[PaymentPopupEnum.BONUS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            paymentPopupMap[PaymentPopupEnum.NO_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            paymentPopupMap[PaymentPopupEnum.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PaymentPopupEnum = paymentPopupMap;
        // ITEM is 1 and CART is 2.
        int[] couponMap = new int[CouponEnum.values().length];
        try {
            couponMap[CouponEnum.ITEM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            couponMap[CouponEnum.CART.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$CouponEnum = couponMap;
    }
}
