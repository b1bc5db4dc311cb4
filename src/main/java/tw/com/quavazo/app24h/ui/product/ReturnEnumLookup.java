/*
 * Builds, once at class initialization, an array indexed by ReturnEnum ordinal that maps six
 * constants to 1 through 6 in fill order, from SHOW_POPUP at 1 to ADD_TO_PICK at 6. Any other
 * constant's slot stays 0.
 */
package tw.com.quavazo.app24h.ui.product;

public abstract class ReturnEnumLookup {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum;

    static {
        int[] mapping = new int[ReturnEnum.values().length];
        // Each store is wrapped alone, so a NoSuchFieldError for a constant missing at run time
        // leaves only that slot at 0.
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
