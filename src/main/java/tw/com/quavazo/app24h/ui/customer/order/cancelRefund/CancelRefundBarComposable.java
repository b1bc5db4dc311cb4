/*
 * Repeats a call to CancelRefundScreens.RefundCheckbox with the loading flag, enabled flag, click
 * callback and modifier captured at construction.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundBarComposable implements kotlin.jvm.functions.Function2 {
    public final boolean showLoading;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final androidx.compose.ui.Modifier modifier;

    public CancelRefundBarComposable(boolean z, boolean z2, kotlin.jvm.functions.Function1 valueCallback2, androidx.compose.ui.Modifier modifierChain, int i) {
        this.showLoading = z;
        this.enabled = z2;
        this.onClick = valueCallback2;
        this.modifier = modifierChain;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from the constant 1 on every call. obj2 is unboxed but its value never
        // reaches RefundCheckbox, and obj must be a Composer or the cast fails.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CancelRefundScreens.RefundCheckbox(showLoading, enabled, onClick, modifier, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
