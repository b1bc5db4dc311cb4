/*
 * Fills, once at class initialization, an array indexed by CancelRefundResultEnum ordinal:
 * SUCCESS, PROCESSING, FAILURE, CVS_SUCCESS and CVS_FAILURE give 1 to 5 in that order.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

// Maps enum ordinals to switch case labels.
public abstract class CancelRefundResultMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$cancelRefund$CancelRefundResultEnum;

    static {
        // Sized from values().length so every ordinal indexes inside the array. A constant not
        // listed, or one that raises NoSuchFieldError, keeps 0.
        int[] resultMap = new int[CancelRefundResultEnum.values().length];
        try {
            resultMap[CancelRefundResultEnum.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resultMap[CancelRefundResultEnum.PROCESSING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            resultMap[CancelRefundResultEnum.FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            resultMap[CancelRefundResultEnum.CVS_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            resultMap[CancelRefundResultEnum.CVS_FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$cancelRefund$CancelRefundResultEnum = resultMap;
    }
}
