/*
 * Composable content lambda that shows one of three dialogs, chosen by a type code fixed at
 * construction. Every dialog gets the same title, message, confirm text and click callback. Type 0
 * calls CouponScreenKt.CouponMessage, type 1 calls ProductComposables.ProductMessageDialog, and
 * any other value calls ProductConfirmDialog.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class CouponButtonContent implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final String title;
    public final String message;
    public final String confirmText;
    public final kotlin.jvm.functions.Function0 onClick;

    public CouponButtonContent(int changed, int type, kotlin.jvm.functions.Function0 onClick, String title, String message, String confirmText) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // obj is the current Composer and obj2 is its changed-flags Integer. The Integer
                // is only cast, which throws ClassCastException for any other type, and its value
                // is not read.
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // updateChangedFlags(1) sets only bit 0, so the dialog recomposes whatever
                // arguments it receives.
                CouponScreenKt.CouponMessage(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composerBase, this.onClick, this.title, this.message, this.confirmText);
                break;
            case 1:
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ProductMessageDialog(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composerBase2, this.onClick, this.title, this.message, this.confirmText);
                break;
            default:
                androidx.compose.runtime.Composer composerBase3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ProductComposables.ProductConfirmDialog(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composerBase3, this.onClick, this.title, this.message, this.confirmText);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Always builds a type-2 instance, so invoke takes the default branch and shows
     * ProductConfirmDialog.
     */
    public CouponButtonContent(String title, String message, kotlin.jvm.functions.Function0 onClick, String confirmText, int changed) {
        this.type = 2;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.confirmText = confirmText;
    }
}
