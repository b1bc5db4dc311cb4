/*
 * Builds a static table, indexed by ReturnEnum ordinal, that maps ADD_TO_CART to 1 and ADD_TO_PICK
 * to 2.
 */
package tw.com.quavazo.app24h.ui.product;

// Ordinal lookup table for switches over ReturnEnum.
public abstract class ReturnEnumSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum;

    static {
        // The slot of any other constant stays 0, so it matches neither case.
        int[] iArr = new int[ReturnEnum.values().length];
        try {
            iArr[ReturnEnum.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ReturnEnum.ADD_TO_PICK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$ReturnEnum = iArr;
    }
}
