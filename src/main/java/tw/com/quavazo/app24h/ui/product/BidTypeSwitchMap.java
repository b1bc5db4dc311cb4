/*
 * Builds a static table, indexed by BidType ordinal, that maps BEFORE_BIDDING, ON_BIDDING and
 * AFTER_BIDDING to the case numbers 1, 2 and 3.
 */
package tw.com.quavazo.app24h.ui.product;

// Ordinal lookup table for switches over BidType.
public abstract class BidTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$product$BidType;

    static {
        int[] iArr = new int[BidType.values().length];
        // Each write has its own catch, so a constant that cannot be resolved leaves only its own
        // slot at 0.
        try {
            iArr[BidType.BEFORE_BIDDING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BidType.ON_BIDDING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BidType.AFTER_BIDDING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$product$BidType = iArr;
    }
}
