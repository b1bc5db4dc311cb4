/*
 * Wraps a single String and a mode so that a one-string composable can be called later as a
 * Compose function of a Composer and an Integer. invoke switches on mode to choose among eleven
 * composables: modes 0 to 9 each name one, and any other value renders
 * SearchScreenKt.SearchPlaceholderField. Every target receives the same three arguments. After
 * casting obj to the Composer and requiring obj2 to be an Integer, invoke returns Unit.
 */
package tw.com.quavazo.app24h.ui.categories;

import kotlin.Unit;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.account.AccountComposables;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.recommend.RecommendComposables;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class NavigationContentLambda implements kotlin.jvm.functions.Function2 {

    public final int mode;

    /**
     * Passed unchanged as the last argument to whichever composable the mode selects.
     */
    public final String route;

    public NavigationContentLambda(String route, int flags, int mode) {
        this.mode = mode;
        this.route = route;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Negative modes and modes above 9 fall to the default branch.
        switch (mode) {
            case 0:
                // Unlike the other lambdas in this package, these calls take the changed mask
                // first, then the Composer, then the string last. Every case follows that order.
                CategoriesPageUi.SectionTitle(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 1:
                CommonComposables.TopBarMenuButton(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 2:
                CommonComposables.CountdownTitle(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 3:
                AccountComposables.InvoiceResultContent(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 4:
                CouponScreenKt.CouponGetSection(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 5:
                OrderBlocksKt.showSearchNotFound(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 6:
                ProductComposables.ProductTitle(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 7:
                RecommendComposables.IconText(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 8:
                SearchScreenKt.RelatedBooksHeader(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            case 9:
                SearchScreenKt.SearchTopBarTag(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
            default:
                SearchScreenKt.SearchPlaceholderField(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), composer, this.route);
                break;
        }
        return Unit.INSTANCE;
    }
}
