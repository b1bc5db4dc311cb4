/*
 * Wraps one call to CategoryAttributeFilter.PromotionBlock as a two-argument function that takes a
 * Composer and an int. Each call replays PromotionBlock with the promotion, search flag and two
 * callbacks captured at construction. Every value of kind leads to the same call.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class ProductBlockLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Promotion $promotion;
    public final boolean $isSearching;
    public final kotlin.jvm.functions.Function0 $onPromotionClick;
    public final kotlin.jvm.functions.Function0 $onRecommendedSelect;
    /**
     * These are the flags stored at construction; invoke ORs in bit 1 and passes the result
     * through updateChangedFlags, rather than using the int it is handed.
     */
    public final int $$changed;

    public ProductBlockLambda(Promotion $receiver, boolean value2, kotlin.jvm.functions.Function0 $receiver3, kotlin.jvm.functions.Function0 value3, int changed, int kind) {
        this.kind = kind;
        this.$promotion = $receiver;
        this.$isSearching = value2;
        this.$onPromotionClick = $receiver3;
        this.$onRecommendedSelect = value3;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer $composer;
        int $changed;
        switch (this.kind) {
            case 0: {
                // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException;
                // the value of p2 itself is discarded.
                $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                // For example, stored flags of 4 become 4 | 1 = 5 before updateChangedFlags.
                $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CategoryAttributeFilter.PromotionBlock(this.$promotion, this.$isSearching, this.$onPromotionClick, this.$onRecommendedSelect, $composer, $changed);
                break;
            }
            default: {
                $composer = (androidx.compose.runtime.Composer) p1;
                ((Number) p2).intValue();
                $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CategoryAttributeFilter.PromotionBlock(this.$promotion, this.$isSearching, this.$onPromotionClick, this.$onRecommendedSelect, $composer, $changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
