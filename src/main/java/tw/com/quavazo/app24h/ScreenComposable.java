/*
 * Adapts one of seven composable functions to a two-argument Kotlin function that receives the
 * Composer, chosen by an integer kind. Every call forwards the stored enabled flag and content
 * lambda, along with a value from updateChangedFlags, to the chosen composable, then returns Unit.
 * The same instance always renders the same composable, because kind is fixed at construction.
 */
package tw.com.quavazo.app24h;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables;
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundScreens;
import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewComposables;
import tw.com.quavazo.app24h.ui.customer.subscribe.SubscribeComposables;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ScreenComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 content;

    public ScreenComposable(final boolean enabled, final Function0 content, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        int kind = this.kind;
        // The first argument must be a Composer; any other type makes this cast throw
        // ClassCastException.
        final Composer composer = (Composer) object;
        switch (kind) {
            case 0:
                // Kinds 0 and 3 pass updateChangedFlags(1), while kinds 1, 2, 4, 5 and the default
                // pass updateChangedFlags(49).
                AppScreen.AppContent(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                CommonComposables.CancelIconWithProgress(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 2:
                AccountComposables.CloseDialog(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 3:
                CancelRefundScreens.renderApplyButton(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                ProductReviewComposables.renderBottomSheet(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 5:
                SubscribeComposables.ClosingNoticeSheet(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            default:
                // Any kind outside 0 to 5, negative ones included, renders
                // UnavailableProductDialog, so an unexpected kind shows that dialog instead of
                // failing.
                SearchScreenKt.UnavailableProductDialog(this.enabled, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        // Unit is returned whichever branch ran, matching a Function2 that returns Unit.
        return Unit.INSTANCE;
    }
}
