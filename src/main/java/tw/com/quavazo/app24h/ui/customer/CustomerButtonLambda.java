/*
 * A two-argument Compose callback that redraws CustomerScreens.webViewPopup with the dismiss
 * callback, click callback and options flag captured at construction. Both switch branches make
 * the identical call, so variant does not change the result.
 */
package tw.com.quavazo.app24h.ui.customer;

public final class CustomerButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final boolean options;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changedBits;

    public CustomerButtonLambda(boolean options, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onClick, int changedBits, int variant) {
        this.variant = variant;
        this.options = options;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (variant) {
            case 0:
                // changedBits is ORed with 1 before updateChangedFlags, which forces bit 0 on; for
                // example, 6 becomes 7 and 7 stays 7. obj2 is never read.
                CustomerScreens.webViewPopup(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), composer, this.onDismiss,
                        onClick, options);
                break;
            default:
                CustomerScreens.webViewPopup(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), composer, this.onDismiss,
                        onClick, options);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
