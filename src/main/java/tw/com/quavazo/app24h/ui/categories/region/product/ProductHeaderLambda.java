/*
 * Replays a count header composable with a captured item count, category type, keyword and sort
 * state. Kind 0 calls CategoryAttributeFilter.ProductCountHeader, and any other kind calls
 * ProductCountText; both receive the same four values.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType;

public final class ProductHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $itemCount;
    public final CategoryType $categoryType;
    public final String $keyword;
    public final ProductSortState $sortState;

    /**
     * Arguments arrive by position: p1 is the item count, p2 the category type, p3 the keyword, p4
     * the sort state and p6 the kind.
     */
    public ProductHeaderLambda(int p1, CategoryType p2, String p3, ProductSortState p4, int p5, int p6) {
        this.kind = p6;
        this.$itemCount = p1;
        this.$categoryType = p2;
        this.$keyword = p3;
        this.$sortState = p4;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer;
        int $changed;
        switch (this.kind) {
            case 0: {
                $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // The mask comes from the constant 1 alone, not from stored flags or p2, so every
                // replay passes the same value.
                $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CategoryAttributeFilter.ProductCountHeader(this.$itemCount, this.$categoryType, this.$keyword, this.$sortState, $composer, $changed);
                break;
            }
            default: {
                $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CategoryAttributeFilter.ProductCountText(this.$itemCount, this.$categoryType, this.$keyword, this.$sortState, $composer, $changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
