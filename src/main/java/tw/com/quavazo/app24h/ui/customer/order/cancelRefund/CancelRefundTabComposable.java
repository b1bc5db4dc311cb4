/*
 * Repeats a call to CancelRefundScreens.CancelRefundPage with a dismiss action, a confirm
 * callback, two Strings and a CancelRefundTabEnum fixed at construction.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundTabComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Taken from the constructor's last int. Both switch branches make the same call, so its value
     * does not change the output.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final String title;
    public final String message;
    public final CancelRefundTabEnum tab;

    public CancelRefundTabComposable(kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, String str, String str2, CancelRefundTabEnum cancelRefundTabEnum, int i, int i2) {
        this.kind = i2;
        this.onDismiss = zeroArgAction;
        this.onConfirm = valueCallback2;
        this.title = str;
        this.message = str2;
        this.tab = cancelRefundTabEnum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Argument order follows the constructor, with title before message. The flags
                // always come from updateChangedFlags(1), never from obj2, and obj must be a
                // Composer.
                CancelRefundScreens.CancelRefundPage(onDismiss, onConfirm, title, message, tab, composer, i);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CancelRefundScreens.CancelRefundPage(onDismiss, onConfirm, title, message, tab, composer2, i2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
