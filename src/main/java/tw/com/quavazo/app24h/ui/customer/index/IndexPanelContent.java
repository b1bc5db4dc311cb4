/*
 * Captures the product, three paddings, a column count, a key and two callbacks for
 * MemberCentreBlocksKt.RecommendProductCard. When invoked with a Composer, it calls that
 * composable with them in the same order. It has a single behaviour, ignores p2 and returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.index;

import tw.com.quavazo.app24h.ui.customer.index.MemberCentreBlocksKt;

public final class IndexPanelContent implements kotlin.jvm.functions.Function2 {
    public final CustomerRecommendProductVo item;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final int columns;
    public final Object key;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;

    /**
     * flags is accepted but not stored. paddingStart, paddingTop and paddingEnd must arrive in
     * that order because RecommendProductCard receives them by position.
     */
    public IndexPanelContent(CustomerRecommendProductVo item, float paddingStart, float paddingTop, float paddingEnd, int columns, Object key, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, int flags) {
        this.item = item;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.columns = columns;
        this.key = key;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The changed flags always derive from the constant 1, never from the flags given to the
        // constructor.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        MemberCentreBlocksKt.RecommendProductCard(this.item, this.paddingStart, this.paddingTop, this.paddingEnd, this.columns, this.key, this.onPrimary, this.onSecondary, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
