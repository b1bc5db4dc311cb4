/*
 * Fills a table indexed by ReturnEnum ordinal when the class initializes: SHOW_POPUP 1,
 * ADD_TO_CART 2, CART_LOCK 3, ADD_TO_TRACK 4, NOT_LOGIN 5, ADD_TO_PICK 6, and 0 for any constant
 * not listed.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class ReturnEnumSwitchTable {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum;

    static {
        int[] mapping = new int[ReturnEnum.values().length];
        // A constant missing from the runtime enum throws NoSuchFieldError here. Catching it line
        // by line keeps initialization going and leaves that slot at 0.
        try {
            mapping[ReturnEnum.SHOW_POPUP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ReturnEnum.ADD_TO_CART.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ReturnEnum.CART_LOCK.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ReturnEnum.ADD_TO_TRACK.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ReturnEnum.NOT_LOGIN.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[ReturnEnum.ADD_TO_PICK.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum = mapping;
    }
}
