/*
 * Repeats a call to CancelRefundScreens.CancelRefundScreen with a dismiss action, a confirm
 * callback, a message and a CancelRefundResultEnum captured at construction.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundResultComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Set from the constructor's last int. Both branches of invoke make the identical call, so
     * kind has no effect on what is rendered.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final String message;
    public final CancelRefundResultEnum result;

    public CancelRefundResultComposable(kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, String str, CancelRefundResultEnum cancelRefundResultEnum, int i, int i2) {
        this.kind = i2;
        this.onDismiss = zeroArgAction;
        this.onConfirm = valueCallback2;
        this.message = str;
        this.result = cancelRefundResultEnum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Flags are computed from the constant 1 each time, so repeated invokes always
                // pass the same value. obj2 is unboxed and then dropped.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CancelRefundScreens.CancelRefundScreen(onDismiss, onConfirm, message, result, composer, i);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CancelRefundScreens.CancelRefundScreen(onDismiss, onConfirm, message, result, composer2, i2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
