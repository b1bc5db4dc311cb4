/*
 * Builds, once at class initialization, an array indexed by CancelRefundTabEnum ordinal in which
 * REFUND_LIST gives 1 and REFUND_HISTORY gives 2; other ordinals keep 0.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

// Maps enum ordinals to switch case labels.
public abstract class CancelRefundTabMapA {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$cancelRefund$CancelRefundTabEnum;

    static {
        // A NoSuchFieldError on either constant leaves just that slot at 0.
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
