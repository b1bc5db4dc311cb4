/*
 * A two-argument Compose callback that forwards the stored title and subtitle strings to one
 * composable chosen by kind. Kind 0 calls CreditCardInfoContent, 1 and 2 call showProductDetail, 3
 * calls PriceLabel and 4 calls SearchNotFoundMessage. Kind 5 calls renderTitleDescription, and any
 * other value calls renderParsedJson.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;
import tw.com.quavazo.app24h.ui.testlog.TestLogComposablesKt;

public final class OrderRouteLambda implements kotlin.jvm.functions.Function2 {
    /**
     * This is the second constructor argument. Values above 5, and negative values, all land on
     * the default branch.
     */
    public final int kind;

    public final String title;

    public final String subtitle;

    public OrderRouteLambda(int changed, int kind, String title, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Cast once before the switch; the second argument is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        switch (kind) {
            case 0: {
                OrderBlocksKt.CreditCardInfoContent(title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1 and 2 make the same call with the same fixed mask of 49, so they render
                // identically. Kinds 0, 3 and 4 pass 1, while kind 5 and the default pass 7.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.showProductDetail(title, subtitle, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ProductComposables.showProductDetail(title, subtitle, composer, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                SearchScreenKt.PriceLabel(title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                SearchScreenKt.SearchNotFoundMessage(title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                TestLogComposablesKt.renderTitleDescription(title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                TestLogComposablesKt.renderParsedJson(title, subtitle, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
