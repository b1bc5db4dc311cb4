package tw.com.quavazo.app24h.ui.product.commentDetail;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;
import h7.p_2;

public final class CommentDetailLambda implements p_2 {
    public final int count;
    public final FractionVo fractions;
    public final double ratio;

    /**
     * score is stored as ratio and reviewCount as count. flags is not kept.
     */
    public CommentDetailLambda(double score, int reviewCount, int flags, FractionVo fractionVo) {
        this.ratio = score;
        this.count = reviewCount;
        this.fractions = fractionVo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        n_2 currentComposer = (n_2) composer;
        ((Integer) changed).getClass();
        // Fixed flag word. changed only has to be a non-null Integer.
        int changedFlags = b_2.y(1);
        CommentDetailKt.ProgressBar(this.ratio, this.count, this.fractions, currentComposer, changedFlags);
        return U6.u.a;
    }
}
