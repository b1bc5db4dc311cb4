/*
 * Builds a static int table once, when the class initializes. The table is indexed by
 * ClickButtonEventEnum ordinal and gives each listed constant a fixed case number from 1 to 14, so
 * a switch can branch on those numbers. Slots for constants not listed stay 0, the default value
 * of a new int array. The table is assigned to the static field only after every entry has been
 * tried.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class ClickButtonSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ClickButtonEventEnum;

    static {
        // The size comes from values().length, so every ordinal of the enum has a slot and a
        // lookup by any constant's ordinal stays inside the array.
        int[] clickButtonMap = new int[ClickButtonEventEnum.values().length];
        // Each assignment sits in its own try. If a constant cannot be resolved at run time, the
        // NoSuchFieldError is caught, that slot stays 0, and the following entries still fill.
        try {
            clickButtonMap[ClickButtonEventEnum.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.COUPON.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.MARKETING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.COMMENT.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.GIFTS.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.SPECS.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.SIGN.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.REGION.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.STORE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.PAYMENT_METHODS.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.ADDITIONAL_BUY.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.ADDITIONAL_BUY_CANCEL.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.NEED_TO_KNOW.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            clickButtonMap[ClickButtonEventEnum.ALSO_LOOK_MORE.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ClickButtonEventEnum = clickButtonMap;
    }
}
