/*
 * Holds a score, a count and a FractionVo so that Compose can run CommentDetailKt.ProgressBar
 * again with them. invoke casts its first argument to a Composer, requires a non-null Integer
 * second argument and passes a flag word built from the literal 1.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class CommentDetailLambda implements kotlin.jvm.functions.Function2 {
    public final int count;
    public final FractionVo fractions;
    public final double ratio;

    /**
     * The score is stored as ratio and reviewCount as count, and ProgressBar receives them in that
     * order.
     */
    public CommentDetailLambda(double score, int reviewCount, int flags, FractionVo fractionVo) {
        this.ratio = score;
        this.count = reviewCount;
        this.fractions = fractionVo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CommentDetailKt.ProgressBar(this.ratio, this.count, this.fractions, currentComposer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
