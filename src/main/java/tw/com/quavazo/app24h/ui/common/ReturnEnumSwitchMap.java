/*
 * Filled once at class load with case numbers 1 to 5 for ADD_TO_CART, ADD_TO_PICK, NOT_LOGIN,
 * ADD_TO_BIDDING and CART_LOCK. Any other ReturnEnum ordinal keeps 0.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.ui.product.ReturnEnum;

// Maps ReturnEnum ordinals to switch case numbers.
public abstract class ReturnEnumSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum;

    static {
        int[] switchMap = new int[ReturnEnum.values().length];
        // Each entry has its own try, so a constant missing from the loaded enum skips only its
        // own entry and leaves the rest filled.
        try {
            switchMap[ReturnEnum.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ReturnEnum.ADD_TO_PICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ReturnEnum.NOT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ReturnEnum.ADD_TO_BIDDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[ReturnEnum.CART_LOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum = switchMap;
    }
}
