/*
 * A third copy of the same lookup with its own array: REFUND_LIST gives 1, REFUND_HISTORY gives 2,
 * and unlisted ordinals keep 0.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

// Maps enum ordinals to switch case labels.
public abstract class CancelRefundTabMapC {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$cancelRefund$CancelRefundTabEnum;

    static {
        // Sized from values().length so every CancelRefundTabEnum ordinal fits.
        int[] tabMap = new int[CancelRefundTabEnum.values().length];
        try {
            tabMap[CancelRefundTabEnum.REFUND_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[CancelRefundTabEnum.REFUND_HISTORY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$cancelRefund$CancelRefundTabEnum = tabMap;
    }
}
