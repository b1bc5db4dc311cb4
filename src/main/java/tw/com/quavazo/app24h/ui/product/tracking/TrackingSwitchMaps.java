/*
 * Builds three static lookup tables, one per enum, each indexed by a constant's ordinal. Each slot
 * holds a case number counting up from 1 in the order the constants are listed below. Any constant
 * not listed keeps 0 in its slot. The tables are filled once, when the class is initialised.
 */
package tw.com.quavazo.app24h.ui.product.tracking;

import tw.com.quavazo.app24h.ui.common.SalesStatus;
import tw.com.quavazo.app24h.ui.product.PaymentPopupEnum;
import tw.com.quavazo.app24h.ui.product.PromoEnum;

public abstract class TrackingSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PaymentPopupEnum;

    static {
        // Sized by values().length so every ordinal has a slot. For example, SoldOut maps to 2
        // whatever its ordinal is.
        int[] salesStatusMap = new int[SalesStatus.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at run time raises
            // NoSuchFieldError for that entry alone. Its slot stays 0 instead of class
            // initialisation failing.
            salesStatusMap[SalesStatus.ForSale.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.SoldOut.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.OrderRefill.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.NotReady.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            salesStatusMap[SalesStatus.PreOrder.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SalesStatus = salesStatusMap;
        // PromoEnum entries get 1 to 6, with PCOIN first and ORDER_GIVE_ALL last.
        int[] promoMap = new int[PromoEnum.values().length];
        try {
            promoMap[PromoEnum.PCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            promoMap[PromoEnum.RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            promoMap[PromoEnum.CASH_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            promoMap[PromoEnum.GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            promoMap[PromoEnum.ORDER_DRAW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            promoMap[PromoEnum.ORDER_GIVE_ALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum = promoMap;
        // PaymentPopupEnum uses 1 to 3 for CRD, BONUS and NO_CARD, and any other constant stays 0.
        int[] paymentPopupMap = new int[PaymentPopupEnum.values().length];
        try {
            paymentPopupMap[PaymentPopupEnum.CRD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentPopupMap[PaymentPopupEnum.BONUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentPopupMap[PaymentPopupEnum.NO_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$product$PaymentPopupEnum = paymentPopupMap;
    }
}
