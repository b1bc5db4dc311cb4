/*
 * Maps each PromoEnum constant's ordinal to a case number from 1 to 6, used to switch on promotion
 * type; unlisted constants keep 0. A constant missing at run time raises NoSuchFieldError inside
 * its own try. That error is swallowed, so the remaining entries still fill, from PCOIN as 1 to
 * ORDER_GIVE_ALL as 6.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class PromoEnumOrdinalMap {

    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum;

    static {
        int[] ordinals = new int[PromoEnum.values().length];
        try {
            ordinals[PromoEnum.PCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PromoEnum.RAISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PromoEnum.CASH_POINT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PromoEnum.GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PromoEnum.ORDER_DRAW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PromoEnum.ORDER_GIVE_ALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$PromoEnum = ordinals;
    }
}
